package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamMemberActivity;

/**
 * The back-to-top button of the member list: scrolls to the first member and hides itself.
 */
public class TeamMemberGotopClickListener implements View.OnClickListener {
    public final TeamMemberActivity activity;

    public TeamMemberGotopClickListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        TeamMemberActivity.getGotopView(activity).setVisibility(View.GONE);
    }
}
