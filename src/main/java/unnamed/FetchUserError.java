/*
 * Handles the user-info reply. Non-null data replaces the user info held by AppConfigManager, and
 * a failure is only logged with its code and message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.shy.andbase.utils.log.KLog;

/**
 * Answer of AppRouter.fetchUserInfo: the user info is kept in AppConfigManager.
 */
public class FetchUserError extends ApiCallback<CommBean<UserInfoBean>> {

    @Override
    public void onSuccess(CommBean<UserInfoBean> bean) {
        // A reply with null data keeps the previously stored user info.
        if (bean.data != null) {
            AppConfigManager.getInstance().setUserInfo(bean.data);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        KLog.e("fetchUserInfo", code + " " + message);
    }
}
