/*
 * A tap on the user centre's invite code copies it through the fragment's static copyInviteCode
 * helper.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.UserCenterFragment;

public class InviteCodeClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public InviteCodeClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserCenterFragment.copyInviteCode(fragment);
    }
}
