/*
 * Keeps the detail page's image counter in step with the pager. Only page selection updates the
 * activity's position text, reading the image list's size at that moment; scroll progress and
 * scroll state are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

import java.util.List;

/**
 * Shows "position/count" for the image pager.
 */
public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewGoodDetailActivity activity;
    public final List<ImageView> images;

    public ImagePageChangeListener(NewGoodDetailActivity activity, List<ImageView> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the second of five images (position 1) shows "2/5".
        activity.positionText.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
