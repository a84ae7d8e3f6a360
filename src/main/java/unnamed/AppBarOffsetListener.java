package unnamed;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.galnonor.uisdk.fragment.IndexAppFragment;

/**
 * As the home header collapses, the top title fades out and the small search icon fades in; the
 * collapse ratio (0 open .. 1 collapsed) is kept in scrollRatio.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final IndexAppFragment fragment;

    public AppBarOffsetListener(IndexAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float ratio = range > 0 ? Math.min(1f, Math.abs(verticalOffset) / (float) range) : 0f;
        fragment.scrollRatio = ratio;
        if (fragment.titleTopView != null) {
            fragment.titleTopView.setAlpha(1f - ratio);
        }
        if (fragment.searchIcon != null) {
            fragment.searchIcon.setAlpha(ratio);
            fragment.searchIcon.setVisibility(ratio > 0f ? View.VISIBLE : View.GONE);
        }
    }
}
