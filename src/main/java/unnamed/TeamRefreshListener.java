package unnamed;

import android.support.annotation.NonNull;

import com.galnonor.uisdk.activity.team.TeamActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh of the team screen reloads the team index; the page has no load-more.
 */
public class TeamRefreshListener implements OnRefreshLoadMoreListener {
    public final TeamActivity activity;

    public TeamRefreshListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.presenter.subscribeData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
