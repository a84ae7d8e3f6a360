/*
 * Handles taps on the team screen's level rows by routing the tapped row's url through AppRouter,
 * with the activity's page tag as source.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.team.TeamIndexBean;
import com.galnonor.uisdk.activity.team.TeamActivity;

/**
 * A level row of the team screen opens that level's member list (its url, yixiang://teamlist?...).
 */
public class TeamItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TeamActivity activity;

    public TeamItemClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter data at the tapped position is cast to InviteDetail, so every item in this
        // list must be of that type.
        TeamIndexBean.InviteDetail detail = (TeamIndexBean.InviteDetail) adapter.getData().get(position);
        // A null row or an empty url is ignored, so rows without a link do nothing when tapped.
        if (detail != null && !TextUtils.isEmpty(detail.url)) {
            AppRouter.openUrl(activity, detail.url, activity.getPageTag());
        }
    }
}
