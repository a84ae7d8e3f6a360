/*
 * Checks the bind-phone form's number before asking for an SMS code. Empty input and a number the
 * activity rejects each get a toast, and only a valid one starts the request.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * "Get code" of the WeChat bind-phone form.
 */
public class InvGetVerifyClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public InvGetVerifyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty.
        String phone = LoginActivity.phoneInvViewsOf(activity).phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            BaseActivity.showShortToast("请输入手机号");
        } else if (LoginActivity.checkMobileNumber(activity, phone)) {
            LoginActivity.requestVerifyCodeFor(activity, phone);
        } else {
            BaseActivity.showShortToast("手机号码不规范，请重新输入");
        }
    }
}
