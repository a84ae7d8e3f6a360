package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.THT_User;

/**
 * The login screen. onLoginStatusResult answers the logins whose reply carries a status (WeChat,
 * phone); onLoginResult the final ones (phone with invite code, invite code).
 */
public interface LoginView extends AboutView {
    void onLoginResult(THT_User user, boolean result, int code, String msg);

    void onLoginStatusResult(THT_User user, boolean result, int code, String msg);

    void onVerifyCodeSent(AppUser appUser, boolean result, String usr_id, String msg);
}
