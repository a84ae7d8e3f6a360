package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * Fades the solid title bar in over the banner as the list scrolls (fully shown once the banner,
 * a square of the list's width, has scrolled away) and the floating back icon out.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final IntegralGoodDetailActivity activity;

    public ScrollListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (IntegralGoodDetailActivity.getHeaderView(activity) == null) {
            return;
        }
        int scrollY = IntegralGoodDetailActivity.setScrollY(activity, activity.getScrollDistance());
        int range = Math.max(1, recyclerView.getWidth());
        float alpha = Math.min(1f, Math.max(0f, scrollY / (float) range));
        View titleBar = IntegralGoodDetailActivity.getTitleBarView(activity);
        titleBar.setAlpha(alpha);
        titleBar.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
        IntegralGoodDetailActivity.getBackImageView(activity).setAlpha(1f - alpha);
    }
}
