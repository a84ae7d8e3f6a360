/*
 * Links the refresh layout's two gestures to the result page's static helpers. Both calls only
 * start a load, and neither ends the layout's refresh or load animation here.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.SearchResultActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh reloads from the first page; load more asks for the next one.
 */
public class SearchRefreshListener implements OnRefreshLoadMoreListener {
    public final SearchResultActivity activity;

    public SearchRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page's offset is reset before the load, so the list starts again from the first
        // item.
        SearchResultActivity.callResetPageAndLoad(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        SearchResultActivity.loadDataStatic(activity);
    }
}
