/*
 * Click handler that opens LoginActivity's main login screen from the app's login page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.LoginAppActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;

/**
 * "Other login": the login screen's choice of WeChat or phone.
 */
public class OtherLoginClickListener implements View.OnClickListener {
    public final LoginAppActivity activity;

    public OtherLoginClickListener(LoginAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current page tag is passed on together with the TYPE_MAIN type.
        LoginActivity.start(activity, LoginActivity.TYPE_MAIN, activity.getPageTag());
    }
}
