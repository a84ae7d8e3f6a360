/*
 * Handles the reply of a final login for the view of the given ApiProvider.
 */
package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;

/**
 * A successful final login keeps the user (with its token) before the screen is told.
 */
public class LoginResultCallback extends ApiCallback<CommBean<THT_User>> {
    public final ApiProvider presenter;

    public LoginResultCallback(ApiProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<THT_User> bean) {
        // Only data and its token are checked, so a reply with a nonzero code but a token is saved
        // too; a null or empty token saves nothing.
        if (bean.data != null && !TextUtils.isEmpty(bean.data.token)) {
            AppConfigManager.getInstance().saveUser(bean.data);
        }
        presenter.getView().onLoginResult(bean.data, bean.getCode() == 0, bean.getCode(), bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // A failure saves nothing and reports a null user.
        presenter.getView().onLoginResult(null, false, code, message);
    }
}
