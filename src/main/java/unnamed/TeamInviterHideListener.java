package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;

/**
 * A tap on the dimmed area around the inviter card hides the card.
 */
public class TeamInviterHideListener implements View.OnClickListener {
    public final TeamActivity activity;

    public TeamInviterHideListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inviterViews.inviterCardView.setVisibility(View.GONE);
    }
}
