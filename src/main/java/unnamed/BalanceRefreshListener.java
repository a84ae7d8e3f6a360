package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.BalanceConversionActivity;

public class BalanceRefreshListener implements RefreshListener {

    public final BalanceConversionActivity activity;

    public BalanceRefreshListener(BalanceConversionActivity conversionActivity) {
        activity = conversionActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout2 refreshLayout) {
        // Refresh resets both offsets to 0 and re-enables paging before reloading.
        BalanceConversionActivity.setOffset(activity, 0);
        BalanceConversionActivity.setLastRequestedOffset(activity, 0);
        BalanceConversionActivity.setHasMore(activity, true);
        BalanceConversionActivity.loadGoodsFor(activity, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout2 refreshLayout) {
        // Load-more keeps the current offset and hasMore, so it continues from the last page.
        BalanceConversionActivity.loadGoodsFor(activity, false);
    }
}
