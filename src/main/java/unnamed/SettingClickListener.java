/*
 * The settings entry of the user center opens the settings page only when ensureLoggedIn returns
 * true; otherwise this listener does nothing more.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.UserSettingActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

public class SettingClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public SettingClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            UserSettingActivity.start(fragment.getActivity(), fragment.getPageName());
        }
    }
}
