/*
 * Shows a one-based "current/total" counter in a text view as the detail screen's pager changes
 * page. Scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

import java.util.ArrayList;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    public final TextView indicatorView;
    public final ArrayList pages;
    public final IntegralGoodDetailActivity activity;

    public PageIndicatorListener(IntegralGoodDetailActivity integralGoodDetailActivity, TextView textView, ArrayList arrayList) {
        this.activity = integralGoodDetailActivity;
        this.indicatorView = textView;
        this.pages = arrayList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so selecting position 0 of a 4-page list shows "1/4". The
        // total is read from the list on each change.
        this.indicatorView.setText((position + 1) + "/" + this.pages.size());
    }
}
