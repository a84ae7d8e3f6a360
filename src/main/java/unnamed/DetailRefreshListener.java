package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulling the detail down loads it again (a failure then shows a toast, not the error page).
 */
public class DetailRefreshListener implements OnRefreshLoadMoreListener {
    public final NewGoodDetailActivity activity;

    public DetailRefreshListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.retryState = 1;
        NewGoodDetailActivity.accessLoadGoodsData(activity, false);
    }

    /**
     * Loading more is switched off on the detail page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
