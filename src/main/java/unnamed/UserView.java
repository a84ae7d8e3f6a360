package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.THT_User;

/**
 * The phone login page: the verify code was sent, the login answered.
 */
public interface UserView extends ApiClient {
    void onVerCodeResult(AppUser appUser, boolean success, String code, String msg);

    void onLoginResult(THT_User user, boolean success, String token, String msg);
}
