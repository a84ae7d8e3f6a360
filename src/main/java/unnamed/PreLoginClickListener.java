package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.LoginAppActivity;

/**
 * The last-login card: logs in again the way it did last time (Taobao authorisation).
 */
public class PreLoginClickListener implements View.OnClickListener {
    public final LoginAppActivity activity;

    public PreLoginClickListener(LoginAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.loginThenOpenShop(activity, "", activity.getPageTag());
    }
}
