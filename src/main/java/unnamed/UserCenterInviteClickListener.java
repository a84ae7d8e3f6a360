/*
 * On click, opens the invite share screen with the fragment's activity and page name, but only
 * when UserCenterFragment.ensureLoggedIn returns true for the fragment; otherwise the click does
 * nothing more.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

public class UserCenterInviteClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public UserCenterInviteClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean success = UserCenterFragment.ensureLoggedIn(fragment);
        if (success) {
            InviteShareActivity.launch(fragment.getActivity(), fragment.getPageName());
        }
    }
}
