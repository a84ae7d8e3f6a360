/*
 * Click listener that finishes the TeamActivity it was given, closing that screen when any view it
 * is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;

/**
 * 团队关闭
 */
public class TeamCloseClickListener implements View.OnClickListener{

    public final TeamActivity activity;

    public TeamCloseClickListener(TeamActivity teamActivity) {
       activity = teamActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
