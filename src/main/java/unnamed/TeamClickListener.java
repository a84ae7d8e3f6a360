/*
 * Opens the team screen from the user center only after the fragment's login check passes, giving
 * the fragment's page name as the source page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.team.TeamActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

public class TeamClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public TeamClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            TeamActivity.start(fragment.getActivity(), fragment.getPageName());
        }
    }
}
