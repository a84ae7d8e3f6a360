/*
 * Opens the about screen from the user center menu with the fragment's page name as the source;
 * unlike the team and order entries, no login check comes first.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AboutActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * "About" of the user center menu.
 */
public class UserCenterAboutClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public UserCenterAboutClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AboutActivity.start(fragment.getActivity(), fragment.getPageName());
    }
}
