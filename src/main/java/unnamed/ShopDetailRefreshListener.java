/*
 * Connects the pull-to-refresh layout of the shop detail page to the activity. A refresh pull
 * reloads the detail through the activity's static loader, and load-more does nothing.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.ShopDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ShopDetailRefreshListener implements OnRefreshLoadMoreListener {
    public final ShopDetailActivity activity;

    public ShopDetailRefreshListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The refreshLayout argument is not used; the reload goes entirely through
     * ShopDetailActivity.callLoadData.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ShopDetailActivity.callLoadData(activity);
    }

    /**
     * Loading more is switched off on the detail page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
