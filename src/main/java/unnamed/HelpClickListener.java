/*
 * Opens the user's help page in a web view when clicked, tagged with the fragment's page name.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

public class HelpClickListener implements View.OnClickListener {
    public final UserCenterFragment userCenterFragment;

    public HelpClickListener(UserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the user-center data has not loaded yet or its help_url is null or
        // empty. TextUtils.isEmpty covers both of those last cases.
        if (UserCenterFragment.getUserCenterBean(userCenterFragment) != null && !TextUtils.isEmpty(UserCenterFragment.getUserCenterBean(userCenterFragment).help_url)) {
            WebViewActivity.startForResult(userCenterFragment.getActivity(), UserCenterFragment.getUserCenterBean(userCenterFragment).help_url, userCenterFragment.getPageName());
        }
    }
}
