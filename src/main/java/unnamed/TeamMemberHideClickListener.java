/*
 * Each click sets the inviter card view to GONE, removing it from layout; nothing here makes it
 * visible again.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamMemberActivity;

public class TeamMemberHideClickListener implements View.OnClickListener {
    public final TeamMemberActivity activity;

    public TeamMemberHideClickListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.memberViews.inviterCardView.setVisibility(View.GONE);
    }
}
