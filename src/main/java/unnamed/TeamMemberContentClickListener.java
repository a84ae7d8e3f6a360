package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamMemberActivity;

/**
 * Taps on the member card itself are swallowed, so they do not reach the hiding background.
 */
public class TeamMemberContentClickListener implements View.OnClickListener {
    public final TeamMemberActivity activity;

    public TeamMemberContentClickListener(TeamMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
