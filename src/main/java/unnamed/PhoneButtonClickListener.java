package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;

/**
 * "Phone login" of the main login screen: opens the phone and code form.
 */
public class PhoneButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PhoneButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.start(activity, LoginActivity.TYPE_PHONE, activity.getPageTag());
    }
}
