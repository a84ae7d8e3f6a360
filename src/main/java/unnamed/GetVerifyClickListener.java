/*
 * Click handler for asking for a login code. It reads the trimmed phone input and checks in order:
 * empty input is rejected, a number that passes checkMobileNumber requests a code, and anything
 * else shows a format error.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * "Get code" of the phone login: a valid mobile number asks for a code.
 */
public class GetVerifyClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public GetVerifyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = LoginActivity.phoneViewsOf(activity).phoneInput.getText().toString().trim();
        // Because the input is trimmed first, input of only spaces counts as empty and shows the
        // enter-number toast.
        if (TextUtils.isEmpty(phone)) {
            BaseActivity.showShortToast("请输入手机号");
        } else if (LoginActivity.checkMobileNumber(activity, phone)) {
            LoginActivity.requestVerifyCodeFor(activity, phone);
        } else {
            BaseActivity.showShortToast("手机号码不规范，请重新输入");
        }
    }
}
