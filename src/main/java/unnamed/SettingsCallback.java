/*
 * Hands the daily sign-in reply to the DataPresenter's view as onSignOk. Nothing is sent while the
 * view is detached.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;

/**
 * Result of the daily sign-in.
 */
public class SettingsCallback extends ApiCallback<CommBean<SignOkBean>> {
    public final DataPresenter presenter;

    public SettingsCallback(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SignOkBean> bean) {
        if (presenter.isAttached()) {
            // Success needs server code 0. The bean's code field goes along as the last argument.
            presenter.getView().onSignOk(bean.data, bean.getCode() == 0, bean.getMessage(), bean.code);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            // A failed call has no data; its numeric code is turned into text to match the code
            // argument of the success path.
            presenter.getView().onSignOk(null, false, message, String.valueOf(code));
        }
    }
}
