/*
 * Switches the order screen to the tab at index 1 through OrderActivity.showTab.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

/**
 * The "淘宝订单" tab: the Taobao order page.
 */
public class TbTabClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public TbTabClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is a fixed number, so it must follow any change in the tab order.
        OrderActivity.showTab(activity, 1);
    }
}
