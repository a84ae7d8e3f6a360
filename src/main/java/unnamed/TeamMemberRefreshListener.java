/*
 * Drives the member list's paging: a refresh resets the paging state before it requests, while
 * load-more requests with the state as it is.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.team.TeamMemberActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh reloads the member list from the start; load-more asks for the next page.
 */
public class TeamMemberRefreshListener implements OnRefreshLoadMoreListener {
    public final TeamMemberActivity activity;

    public TeamMemberRefreshListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both offsets go back to 0 and hasMore to true before the request, so requestMembers
        // starts from the first page instead of continuing where the list ended.
        TeamMemberActivity.setOffset(activity, 0);
        TeamMemberActivity.setLastRequestOffset(activity, 0);
        TeamMemberActivity.setHasMore(activity, true);
        TeamMemberActivity.requestMembers(activity, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is reset, so the request continues from the paging state the activity kept after
        // its last page.
        TeamMemberActivity.requestMembers(activity, false);
    }
}
