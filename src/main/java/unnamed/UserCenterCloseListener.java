/*
 * Any click on the attached view finishes the UserCenterActivity this listener holds.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.UserCenterActivity;

public class UserCenterCloseListener implements View.OnClickListener {
    public final UserCenterActivity activity;

    public UserCenterCloseListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
