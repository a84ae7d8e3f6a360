/*
 * Click handler for a LoginActivity that calls LoginActivity.loadAbout only when activityTypeOf
 * returns 0; for any other type the click does nothing.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;

public class LoginNoNetClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginNoNetClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (LoginActivity.activityTypeOf(activity) == 0) {
            LoginActivity.loadAbout(activity);
        }
    }
}
