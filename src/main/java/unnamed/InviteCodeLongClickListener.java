/*
 * A long press on the invite code copies it the same way a tap does.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.UserCenterFragment;

public class InviteCodeLongClickListener implements View.OnLongClickListener {
    public final UserCenterFragment fragment;

    public InviteCodeLongClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        UserCenterFragment.copyInviteCode(fragment);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
