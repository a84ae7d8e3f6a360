/*
 * Click handler for the wallet block. When the fragment's login check passes, it starts the
 * withdraw index screen from the fragment's activity with the page name; otherwise this handler
 * does nothing more.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.WithdrawIndexActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * The wallet block: the withdraw page, behind the login check.
 */
public class WalletClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public WalletClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            WithdrawIndexActivity.start(fragment.getActivity(), fragment.getPageName());
        }
    }
}
