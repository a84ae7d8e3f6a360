/*
 * Click handler that calls LoginActivity.startWeixinLogin on the activity it was built with; it
 * keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.startWeixinLogin(activity);
    }
}
