/*
 * Delivers the sign info reply to the home page view through onSignInfoLoaded, and only while the
 * presenter still has a view attached, so replies that arrive after detach are dropped.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;

/**
 * The user's sign state for the home page.
 */
public class CouponsCallback extends ApiCallback<CommBean<SignInfoBean>> {
    public final DataPresenter presenter;

    public CouponsCallback(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SignInfoBean> bean) {
        if (presenter.isAttached()) {
            // isOk needs reply code 0, but the data and message are passed along either way.
            presenter.getView().onSignInfoLoaded(bean.data, bean.getCode() == 0, bean.getMessage(), bean.code);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            // A failed request sends null data and the numeric code as a string.
            presenter.getView().onSignInfoLoaded(null, false, message, String.valueOf(code));
        }
    }
}
