package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.fragment.UserCenterFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh reloads everything from the first goods page; load more asks for the next.
 */
public class RefreshLoadListener implements OnRefreshLoadMoreListener {
    public final UserCenterFragment fragment;

    public RefreshLoadListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        UserCenterFragment.refreshAll(fragment);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        UserCenterFragment.refreshPage(fragment);
    }
}
