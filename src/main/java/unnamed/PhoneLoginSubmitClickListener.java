/*
 * Submit handler of the phone login page. It checks the phone, then the verify code, through the
 * activity's validators, and sends both to the UserPresenter only when both pass.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * "确定" of the phone login page: a valid phone and a 4-digit code log in.
 */
public class PhoneLoginSubmitClickListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;

    public PhoneLoginSubmitClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the first failing check shows a toast; the texts sent are not trimmed, so they go
        // as typed.
        if (!PhoneLoginActivity.callIsPhoneValid(activity)) {
            BaseActivity.showShortToast("手机号码不规范，请重新输入");
        } else if (!PhoneLoginActivity.callIsVerCodeValid(activity)) {
            BaseActivity.showShortToast("验证码不正确，请重新输入");
        } else {
            ((UserPresenter) PhoneLoginActivity.getPresenter(activity)).loginWithCode(
                    PhoneLoginActivity.getPhoneEdit(activity).getText().toString(),
                    PhoneLoginActivity.getVerEdit(activity).getText().toString());
        }
    }
}
