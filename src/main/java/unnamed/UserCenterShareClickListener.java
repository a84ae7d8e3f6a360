package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * "My share" of the user center menu: the share card with the user's invite code.
 */
public class UserCenterShareClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public UserCenterShareClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            InviteShareActivity.launch(fragment.getActivity(), fragment.getPageName());
        }
    }
}
