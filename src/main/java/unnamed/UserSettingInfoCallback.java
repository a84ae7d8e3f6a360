/*
 * Delivers the user-info reply to the settings view. A server answer passes its data, code and
 * message, with success true only for code 0. A failure passes null data and success false.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;

public class UserSettingInfoCallback extends ApiCallback<CommBean<UserInfoBean>> {
    public final UserSettingPresenter presenter;

    public UserSettingInfoCallback(UserSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<UserInfoBean> value) {
        presenter.getView().onUserInfoResult(value.data, value.getCode(), value.getCode() == 0, value.getMessage());
    }

    @Override
    public void onFailure(int code, String msg, Object response) {
        // The view gets a null bean with the failure's own code and message, so it must handle
        // null data.
        presenter.getView().onUserInfoResult((UserInfoBean) null, code, false, msg);
    }
}
