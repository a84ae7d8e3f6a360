package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;

/**
 * Taps on the inviter card itself are swallowed, so they do not reach the hiding background.
 */
public class TeamInviterContentListener implements View.OnClickListener {
    public final TeamActivity activity;

    public TeamInviterContentListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
