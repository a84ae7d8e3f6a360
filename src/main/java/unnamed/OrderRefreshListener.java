package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.OrderActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull down reloads the current filter from its first page; pull up asks for the next page.
 */
public class OrderRefreshListener implements OnRefreshLoadMoreListener {
    public final OrderActivity activity;

    public OrderRefreshListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.hasMore = true;
        activity.nextOffset = 0;
        activity.loadOffset = 0;
        OrderActivity.loadOrders(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        OrderActivity.loadOrders(activity);
    }
}
