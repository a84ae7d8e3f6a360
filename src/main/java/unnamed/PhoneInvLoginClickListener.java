package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * WeChat bind-phone: phone, verify code and invite code, sent with the WeChat data of the route.
 * The server asks for a valid invite code only when the phone has no account yet.
 */
public class PhoneInvLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public PhoneInvLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.PhoneInvViews views = LoginActivity.phoneInvViewsOf(activity);
        String phone = views.phoneInput.getText().toString().trim();
        String code = views.verifyInput.getText().toString().trim();
        String invite = views.inviteInput.getText().toString().trim();
        if (!LoginActivity.checkPhone(activity, phone)) {
            BaseActivity.showShortToast("手机号码不规范，请重新输入");
            return;
        }
        if (!LoginActivity.checkCode(activity, code)) {
            BaseActivity.showShortToast("请输入验证码");
            return;
        }
        LoginActivity.LoginData loginData = LoginActivity.loginDataOf(activity);
        loginData.loginType = "3";
        loginData.cellphone = phone;
        loginData.verifyCode = code;
        loginData.inviteCode = invite;
        ((ApiProvider) LoginActivity.presenterOf(activity)).loginWithInvite(loginData);
    }
}
