package unnamed;

import android.support.v4.view.ViewPager;

import com.galnonor.uisdk.fragment.IndexAppFragment;

/**
 * Keeps the home page's current channel position in step with the pager.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final IndexAppFragment fragment;

    public PageChangeListener(IndexAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
    }
}
