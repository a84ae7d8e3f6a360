package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.BalanceConversionActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * The available amount of the wallet block: the goods the balance buys, behind the login check.
 */
public class BalanceClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public BalanceClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            BalanceConversionActivity.start(fragment.getActivity(), fragment.getPageName());
        }
    }
}
