package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh reloads the channel from its header and first page; load more asks for the
 * page after the goods shown.
 */
public class IndexRefreshListener implements OnRefreshLoadMoreListener {
    public final IndexSecondFragment fragment;

    public IndexRefreshListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        IndexSecondFragment.setPage(fragment, 1);
        IndexSecondFragment.resetExposureOf(fragment);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        int offset = fragment.goodsAdapter.getData().size();
        // The page may already be on its way from the list's own prefetch.
        if (IndexSecondFragment.getLoadOffset(fragment) == offset) {
            return;
        }
        IndexSecondFragment.setLoadOffset(fragment, offset);
        IndexSecondFragment.incrementPage(fragment);
        ((IndexSecondPresenter) IndexSecondFragment.presenterOf(fragment)).loadGoods(offset, fragment.channel.channel_id);
    }
}
