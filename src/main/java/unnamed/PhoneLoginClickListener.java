/*
 * Checks the phone number entered on the login screen and submits it through the presenter. If the
 * field is empty or the activity's check fails, a toast is shown instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

public class PhoneLoginClickListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;

    public PhoneLoginClickListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while the activity holds a login subscription.
        if (PhoneLoginActivity.getLoginSubscription(this.activity) == null) {
            if (TextUtils.isEmpty(PhoneLoginActivity.getPhoneEdit(this.activity).getText())) {
                // The empty check runs first, so an empty field gets its own message instead of
                // the invalid-format one.
                BaseActivity.showShortToast("请输入手机号");
            } else if (PhoneLoginActivity.callIsPhoneValid(this.activity)) {
                ((UserPresenter) PhoneLoginActivity.getPresenter(this.activity)).submitPhone(PhoneLoginActivity.getPhoneEdit(this.activity).getText().toString());
            } else {
                BaseActivity.showShortToast("手机号码不规范，请重新输入");
            }
        }
    }
}
