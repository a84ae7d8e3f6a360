/*
 * Calls LoginAppActivity.reload for its activity on each click, to retry the page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.LoginAppActivity;

public class LoginRetryClickListener implements View.OnClickListener {
    public final LoginAppActivity activity;

    public LoginRetryClickListener(LoginAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener keeps no state, so every click reloads again.
        LoginAppActivity.reload(activity);
    }
}
