/*
 * Hands the user info reply to the view's showUserInfo. A reply counts as a success only when its
 * code is 0, even if the request itself went through; a failed request gives null data, its status
 * code and false.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;

public class UserCenterInfoCallback extends ApiCallback<CommBean<UserInfoBean>> {
    public final UserCenterPresenter presenter;

    public UserCenterInfoCallback(UserCenterPresenter userCenterPresenter) {
        this.presenter = userCenterPresenter;
    }

    @Override
    public void onSuccess(CommBean<UserInfoBean> userinfo) {
        this.presenter.getView().showUserInfo(userinfo.data, userinfo.getCode(), userinfo.getCode() == 0, userinfo.getMessage());
    }

    @Override
    public void onFailure(int statusCode, String errorMessage, Object errorBody) {
        this.presenter.getView().showUserInfo(null, statusCode, false, errorMessage);
    }
}
