/*
 * Connects the refresh layout of the coin goods detail page to the activity.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull down reloads the detail; the page has no further pages (load more is off).
 */
public class IntegralRefreshListener implements OnRefreshLoadMoreListener {
    public final IntegralGoodDetailActivity activity;

    public IntegralRefreshListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reload itself is done by the activity's static refreshDataFor helper.
        IntegralGoodDetailActivity.refreshDataFor(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more is ended at once so the layout does not stay in its loading state; nothing is
        // requested.
        activity.refreshLayout.finishLoadMore();
    }
}
