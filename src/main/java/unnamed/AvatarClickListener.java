package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.UserSettingActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * The avatar of the user center: login when logged out, else the settings.
 */
public class AvatarClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public AvatarClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            UserSettingActivity.start(fragment.getActivity(), fragment.getPageName());
        }
    }
}
