/*
 * Login button of the phone form. It reads the phone and code and stops with a toast at the first
 * invalid one. Otherwise it fills the activity's login data and sends it through the presenter.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Login with phone and verify code (login type "1").
 */
public class PhoneCodeLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PhoneCodeLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = LoginActivity.phoneViewsOf(activity).phoneInput.getText().toString().trim();
        String code = LoginActivity.phoneViewsOf(activity).verifyInput.getText().toString().trim();
        // Phone is checked before code, so with both wrong only the phone toast shows.
        if (!LoginActivity.checkPhone(activity, phone)) {
            BaseActivity.showShortToast("手机号码不规范，请重新输入");
            return;
        }
        if (!LoginActivity.checkCode(activity, code)) {
            BaseActivity.showShortToast("请输入验证码");
            return;
        }
        // Only type, phone and code are written here; other fields of this object are left
        // untouched.
        LoginActivity.LoginData loginData = LoginActivity.loginDataOf(activity);
        loginData.loginType = "1";
        loginData.cellphone = phone;
        loginData.verifyCode = code;
        ((ApiProvider) LoginActivity.presenterOf(activity)).loginByPhone(loginData);
    }
}
