/*
 * Opens the order list from the user center only when ensureLoggedIn on the fragment returns true,
 * passing the fragment's page name as the source page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * Taobao orders: the Taobao order list, behind the login check.
 */
public class TbOrderClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public TbOrderClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserCenterFragment.ensureLoggedIn(fragment)) {
            AppRouter.openOrders(fragment.getActivity(), fragment.getPageName());
        }
    }
}
