package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;

public class LoginClickListener2 implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shows loading only when the activity type is 0; other types ignore the click.
        if (LoginActivity.activityTypeOf(activity) == 0) {
            LoginActivity.loadAbout(activity);
        }
    }
}
