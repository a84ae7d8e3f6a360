/*
 * On click, resets the shop page's title state, then scrolls the goods list back by the offset the
 * activity reports.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

public class ScrollOnClickListener implements View.OnClickListener {

    public final ShopDetailActivity activity;

    public ScrollOnClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShopDetailActivity.callResetTitleState(activity);
        int offset = activity.getScrollOffset();
        // Scrolling by the negative offset moves the list back by the distance it reports as
        // already scrolled.
        activity.rc_index_goods_detail.scrollBy(0, -offset);
    }
}
