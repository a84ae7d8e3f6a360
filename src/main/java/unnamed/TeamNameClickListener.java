package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;

/**
 * The inviter's nick shows the inviter card (WeChat account, invite code, copy).
 */
public class TeamNameClickListener implements View.OnClickListener {
    public final TeamActivity activity;

    public TeamNameClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inviterViews.inviterCardView.setVisibility(View.VISIBLE);
    }
}
