package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;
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
        // A logged-out user is sent to login; a logged-in user goes to find order.
        if (!UserCenterFragment.checkLoggedIn(fragment)) {
            AppRouter.openLogin(fragment.getActivity(), fragment.getPageName());
        } else {
            FindOrderActivity.start(fragment.getActivity(), fragment.getPageName());
        }
    }
}
