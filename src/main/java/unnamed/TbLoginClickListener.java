package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.LoginAppActivity;

/**
 * Taobao authorisation login: the Taobao session (shown first when there is none), then the
 * server's Taobao login.
 */
public class TbLoginClickListener implements View.OnClickListener {
    public final LoginAppActivity activity;

    public TbLoginClickListener(LoginAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppRouter.loginThenOpenShop(activity, "", activity.getPageTag());
    }
}
