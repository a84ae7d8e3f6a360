package unnamed;

import com.evlaza.library_comres.bean.InviteShareBean;
import com.evlaza.library_comres.bean.UserInfoBean;

/**
 * The invite share screen: the share info, the user info (for the WeChat account row) and the
 * result of binding a WeChat account.
 */
public interface InviteShareView extends ApiClient {

    void onShareInfoLoaded(InviteShareBean shareBean, int code, boolean result, String message);

    void onUserInfoLoaded(UserInfoBean userInfoBean, int code, boolean result, String message);

    void onBindWxResult(UserInfoBean userInfoBean, int code, boolean result, String message);
}
