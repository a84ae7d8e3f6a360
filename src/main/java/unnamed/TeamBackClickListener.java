package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;

/**
 * The no-network text of the team screen: loads the team again.
 */
public class TeamBackClickListener implements View.OnClickListener {
    public final TeamActivity activity;

    public TeamBackClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TeamActivity.fetchData(activity);
    }
}
