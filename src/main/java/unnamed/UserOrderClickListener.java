/*
 * Opens the order page from the user center, but only when the fragment's login check passes.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;
import com.galnonor.uisdk.fragment.UserCenterFragment;

public class UserOrderClickListener implements View.OnClickListener {
  public final UserCenterFragment fragment;

  public UserOrderClickListener(UserCenterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // If ensureLoggedIn returns false, nothing opens here.
    if (UserCenterFragment.ensureLoggedIn(fragment)) {
      OrderActivity.start(fragment.getActivity(), UserCenterFragment.PAGE_NAME, 0);
    }
  }
}
