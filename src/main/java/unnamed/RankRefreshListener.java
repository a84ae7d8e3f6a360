package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.fragment.RankFragement;

public class RankRefreshListener implements RefreshListener {

    public final RankFragement fragment;

    public RankRefreshListener(RankFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout2 refreshLayout) {
        RankFragement.setOffset(fragment, 0);  //重置加载的页
        RankFragement.requestData(fragment, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout2 refreshLayout) {
        RankFragement.requestData(fragment, false);
    }
}
