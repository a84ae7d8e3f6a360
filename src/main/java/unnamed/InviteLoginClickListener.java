/*
 * Finishes a new phone user's login with an invite code taken from the form.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Invite-code step of a new phone user: the phone and code came with the screen's extras.
 */
public class InviteLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public InviteLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String invite = LoginActivity.invViewsOf(activity).inviteInput.getText().toString().trim();
        // Blank or space-only input stops here with a toast, so no login request is sent without a
        // code.
        if (TextUtils.isEmpty(invite)) {
            BaseActivity.showShortToast("请输入邀请码");
            return;
        }
        // The shared login data is changed in place, so the type and code stay set on the
        // activity's object.
        LoginActivity.LoginData loginData = LoginActivity.loginDataOf(activity);
        loginData.loginType = "1";
        loginData.inviteCode = invite;
        ((ApiProvider) LoginActivity.presenterOf(activity)).loginWithInvite(loginData);
    }
}
