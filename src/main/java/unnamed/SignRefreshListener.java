/*
 * Serves the pull-to-refresh layout of either the sign-in activity or the sign-in fragment. Each
 * constructor sets one of the two fields and leaves the other null, and every callback branches on
 * whether activity is null. A refresh first zeroes the host's two paging offsets and then requests
 * data, while load-more asks the host for its next page.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.fragment.SignIndexFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh reloads the sign-in page from the first page; load more asks for the next page
 * of exchange goods.
 */
public class SignRefreshListener implements OnRefreshLoadMoreListener {
    public final SignIndexActivity activity;
    public final SignIndexFragment fragment;

    /**
     * Leaves fragment null, so every callback takes the activity branch.
     */
    public SignRefreshListener(SignIndexActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /**
     * Leaves activity null, so every callback takes the fragment branch.
     */
    public SignRefreshListener(SignIndexFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (activity != null) {
            // Both offsets are zeroed before the request, which is what makes the pull reload from
            // the first page.
            SignIndexActivity.setNextOffset(activity, 0);
            SignIndexActivity.setLastRequestedOffset(activity, 0);
            SignIndexActivity.requestData(activity, false, true, false);
        } else {
            // The fragment branch follows the same order: both offsets are reset before
            // callRefreshData.
            SignIndexFragment.setOffset(fragment, 0);
            SignIndexFragment.setLoadedOffset(fragment, 0);
            SignIndexFragment.callRefreshData(fragment, false, true, false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (activity != null) {
            SignIndexActivity.requestNextPage(activity);
        } else {
            SignIndexFragment.callRefreshMoreData(fragment);
        }
    }
}
