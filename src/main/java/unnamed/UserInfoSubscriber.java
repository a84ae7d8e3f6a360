/*
 * Forwards the result of a user request to the presenter's view through onVerCodeResult, which
 * receives the user, a success flag, a code and a message; a body whose code is 0 counts as
 * success, and a failure passes a null user and false.
 */
package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;

public class UserInfoSubscriber extends ApiCallback<CommBean<AppUser>> {
    public final UserPresenter presenter;

    public UserInfoSubscriber(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<AppUser> bean) {
        // The call succeeding only means a body arrived; the body's own code decides the flag, so
        // a code of 5 delivers the data with false.
        presenter.getView().onVerCodeResult(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // The numeric failure code is sent as a string, so 404 becomes "404", matching the string
        // code given on the success path.
        presenter.getView().onVerCodeResult((AppUser) null, false, code + "", message);
    }
}
