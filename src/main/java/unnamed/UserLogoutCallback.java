package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;

import org.greenrobot.eventbus.EventBus;

/**
 * The server dropped the session: the stored user goes and the pages hear of the logout before
 * the settings screen is told.
 */
public class UserLogoutCallback extends ApiCallback<CommBean<THT_User>> {
    public final UserSettingPresenter presenter;

    public UserLogoutCallback(UserSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<THT_User> bean) {
        if (bean.getCode() == 0) {
            AppConfigManager.getInstance().saveUser(null);
            EventBus.getDefault().post(Event.userLogout());
        }
        presenter.getView().onLogoutResult(bean.data, bean.getCode(), bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onLogoutResult(null, code, false, message);
    }
}
