package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Ends the progress the settings screen showed; a bound account reloads the user info, which
 * shows WeChat as bound. Any other reply is toasted.
 */
public class BindWxCallback extends ApiCallback<CommBean<THT_User>> {
    public final UserSettingPresenter presenter;

    public BindWxCallback(UserSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<THT_User> bean) {
        dismissProgress();
        presenter.requestUserInfo();
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        dismissProgress();
        if (message != null && message.length() > 0) {
            BaseActivity.showShortToast(message);
        }
    }

    private void dismissProgress() {
        if (presenter.getView() instanceof BaseActivity) {
            ((BaseActivity) presenter.getView()).dismissProgressDialog();
        }
    }
}
