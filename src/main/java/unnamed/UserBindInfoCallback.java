/*
 * Passes the bind info reply to the setting view's onBindInfoResult: on success the data, code,
 * whether that code is 0, and message; on failure null data, the failure code, false and its
 * message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;

public class UserBindInfoCallback extends ApiCallback<CommBean<BindInfoBean>> {
    public final UserSettingPresenter presenter;

    public UserBindInfoCallback(UserSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<BindInfoBean> bean) {
        presenter.getView().onBindInfoResult(bean.data, bean.getCode(), bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onBindInfoResult(null, code, false, message);
    }
}
