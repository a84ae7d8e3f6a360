/*
 * Bridges the refresh layout's gestures to the rank fragment. Pull-to-refresh resets the offset to
 * 0 and requests with true; load-more requests with false and keeps the current offset.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.fragment.RankFragement;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RankRefreshListener implements OnRefreshLoadMoreListener {

    public final RankFragement fragment;

    public RankRefreshListener(RankFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reset has to come before the request so that the refresh starts from the first page.
        RankFragement.setOffset(fragment, 0);  //重置加载的页
        RankFragement.requestData(fragment, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        RankFragement.requestData(fragment, false);
    }
}
