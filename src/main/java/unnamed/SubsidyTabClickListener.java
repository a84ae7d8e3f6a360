/*
 * A tap asks OrderActivity.showTab to switch to tab index 0.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

/**
 * The "补贴订单" tab: the subsidy order list.
 */
public class SubsidyTabClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public SubsidyTabClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderActivity.showTab(activity, 0);
    }
}
