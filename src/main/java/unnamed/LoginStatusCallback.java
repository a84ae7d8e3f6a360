/*
 * Passes the status-carrying login reply, or a failure, to the view's onLoginStatusResult; unlike
 * LoginResultCallback it saves no user.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;

public class LoginStatusCallback extends ApiCallback<CommBean<THT_User>> {
    public final ApiProvider presenter;

    public LoginStatusCallback(ApiProvider presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<THT_User> bean) {
        // Success means code 0; the code passes on as an int.
        presenter.getView().onLoginStatusResult(bean.data, bean.getCode() == 0, bean.getCode(), bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onLoginStatusResult(null, false, code, message);
    }
}
