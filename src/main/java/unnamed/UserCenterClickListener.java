package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.UserCenterFragment;

public class UserCenterClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    // constructor
    public UserCenterClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        // Only a logged-out user is sent to login. For a logged-in user the click does nothing.
        if (!UserCenterFragment.checkLoggedIn(fragment)) {
            AppRouter.openLogin(fragment.getActivity(), fragment.getPageName());
        }
    }
}
