/*
 * Pull-to-refresh and load-more for the special page's list. Refresh resets the paging state and
 * reloads the special from index 0. Load more asks the presenter for the stored page index when
 * more data is expected and no load is pending.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.galnonor.uisdk.activity.SpecialActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull down reloads the first page; pull up asks for the next page while the server has more.
 */
public class RefreshListener2 implements OnRefreshLoadMoreListener {
    public final SpecialActivity activity;

    public RefreshListener2(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets pageNum, hasMore, the no-more banner and load-more, so a list that had reached
        // its end can page again.
        activity.pageNum = 1;
        activity.hasMore = true;
        activity.noMoreRoot.setVisibility(View.GONE);
        activity.refreshLayout.setEnableLoadMore(true);
        SpecialActivity.setPageIndex(activity, 0);
        ((SpecialPresenter) SpecialActivity.getPresenter(activity)).loadSpecialList(SpecialActivity.getSpecialId(activity), 0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // dataLoaded blocks a second load-more while one is pending. It is cleared here and must
        // become true again before another page can load.
        if (activity.hasMore && activity.dataLoaded) {
            activity.dataLoaded = false;
            activity.pageNum++;
            ((SpecialPresenter) SpecialActivity.getPresenter(activity)).loadSpecialList(SpecialActivity.getSpecialId(activity), SpecialActivity.getPageIndex(activity));
        } else {
            // With nothing to load, the footer is closed at once instead of spinning.
            activity.refreshLayout.finishLoadMore();
        }
    }
}
