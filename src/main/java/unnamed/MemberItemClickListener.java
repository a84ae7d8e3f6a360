/*
 * When a member row is tapped and the activity is not loading, asks the activity's presenter to
 * request data keyed by that member's tht_uid.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.team.MemberBean;
import com.galnonor.uisdk.activity.team.TeamMemberActivity;

public class MemberItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TeamMemberActivity activity;

    // constructor
    public MemberItemClickListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    // implements BaseQuickAdapter.OnItemClickListener
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps during a load are ignored, so a second request is not started on top of a running
        // one.
        if (TeamMemberActivity.isLoading(activity)) {
            return;
        }

        // position indexes the adapter's data list directly and the item is cast to MemberBean.
        MemberBean memberBean = (MemberBean) adapter.getData().get(position);
        TeamMemberActivity.getPresenter(activity).requestByKey(memberBean.tht_uid);
    }
}
