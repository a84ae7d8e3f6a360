/*
 * A click makes the activity's inviter card visible; nothing here hides it again, so repeated
 * clicks change nothing.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;

public class TeamViewClickListener implements View.OnClickListener {
    public final TeamActivity activity;

    public TeamViewClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inviterViews.inviterCardView.setVisibility(View.VISIBLE);
    }
}
