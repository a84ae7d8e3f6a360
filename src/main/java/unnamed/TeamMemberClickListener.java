/*
 * Restarts the team member list on click: the offset and the last request offset go back to 0 and
 * the has-more flag is set to true before requestMembers runs, so loading starts again from offset
 * 0 rather than continuing from the previous position.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamMemberActivity;

public class TeamMemberClickListener implements View.OnClickListener {
    public final TeamMemberActivity activity;

    public TeamMemberClickListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TeamMemberActivity.setOffset(activity, 0);
        TeamMemberActivity.setLastRequestOffset(activity, 0);
        TeamMemberActivity.setHasMore(activity, true);
        TeamMemberActivity.requestMembers(activity, true);
    }
}
