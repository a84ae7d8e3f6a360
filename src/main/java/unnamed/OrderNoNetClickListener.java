package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Retry after a failed load: the current filter is asked again from its first page.
 */
public class OrderNoNetClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderNoNetClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setLoadingState(BaseActivity.STATE_LOADING);
        activity.hasMore = true;
        activity.nextOffset = 0;
        activity.loadOffset = 0;
        OrderActivity.loadOrders(activity);
    }
}
