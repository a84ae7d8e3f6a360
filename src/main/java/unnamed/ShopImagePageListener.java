/*
 * Updates the activity's banner counter to a one-based "current/total" label whenever the image
 * pager selects a page.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.galnonor.uisdk.activity.ShopDetailActivity;

import java.util.ArrayList;

public class ShopImagePageListener implements ViewPager.OnPageChangeListener {
    public final ShopDetailActivity activity;
    public final ArrayList images;

    public ShopImagePageListener(ShopDetailActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based, so position 0 of 5 images shows "1/5"; the list size is read on
        // each selection.
        activity.bannerPosition.setText(position + 1 + "/" + images.size());
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
