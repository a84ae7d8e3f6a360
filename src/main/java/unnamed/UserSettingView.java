/*
 * Callbacks the settings screen implements for the logout, user-info and bind-info replies. Each
 * gets a payload, a numeric code, a success flag and a message, and the success flag is code 0 in
 * the logout and user-info callbacks.
 */
package unnamed;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;

public interface UserSettingView extends ApiClient {
    void onLogoutResult(THT_User user, int code, boolean success, String msg);

    void onUserInfoResult(UserInfoBean data, int code, boolean success, String msg);

    void onBindInfoResult(BindInfoBean data, int code, boolean success, String msg);
}
