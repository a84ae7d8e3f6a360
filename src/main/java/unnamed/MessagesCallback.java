/*
 * Passes only the reply message, the success flag and the code of a user info request to the
 * view's onMessageResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;

public class MessagesCallback extends ApiCallback<CommBean<UserInfoBean>> {
    public final DataPresenter presenter;

    public MessagesCallback(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<UserInfoBean> bean) {
        // A reply that arrives after the view is detached is dropped.
        if (presenter.isAttached()) {
            presenter.getView().onMessageResult(bean.getMessage(), bean.getCode() == 0, bean.code);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            // A failure reports the code as a string, e.g. 401 as "401".
            presenter.getView().onMessageResult(message, false, String.valueOf(code));
        }
    }
}
