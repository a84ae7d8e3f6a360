/*
 * Wires a pull-to-refresh layout to BalanceConversionActivity's paging. A refresh rewinds the
 * paging state before loading, while load-more calls the same loader and continues from whatever
 * offset the activity already holds.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.BalanceConversionActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BalanceRefreshListener implements OnRefreshLoadMoreListener {

    public final BalanceConversionActivity activity;

    public BalanceRefreshListener(BalanceConversionActivity conversionActivity) {
        activity = conversionActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Offset, last requested offset and hasMore are reset before loadGoods, so the load begins
        // at offset 0 and is not blocked by an earlier end-of-list.
        BalanceConversionActivity.setOffset(activity, 0);
        BalanceConversionActivity.setLastRequestedOffset(activity, 0);
        BalanceConversionActivity.setHasMore(activity, true);
        BalanceConversionActivity.loadGoods(activity, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        BalanceConversionActivity.loadGoods(activity, false);
    }
}
