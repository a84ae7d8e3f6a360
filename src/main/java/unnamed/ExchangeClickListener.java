package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneActivity;

/**
 * "提取更多" / "登录获取" on the call page: a logged-out user goes to login, a logged-in one to the
 * sign-in page, where coins are earned and exchanged for minutes.
 */
public class ExchangeClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public ExchangeClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PhoneActivity.checkLogin(activity)) {
            AppRouter.openUrl(activity, "yixiang://signhome", PhoneActivity.PAGE_NAME);
        }
    }
}
