/*
 * Passes the bind-info reply to the presenter's view only while the presenter is attached, so a
 * reply after detach is dropped.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;

public class BindInfoCallback extends ApiCallback<CommBean<BindInfoBean>> {
    public final DataPresenter presenter;

    public BindInfoCallback(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<BindInfoBean> bean) {
        if (presenter.isAttached()) {
            // A server reply counts as success only with code 0. A failure passes null data and
            // false.
            presenter.getView().onBindInfoLoaded(bean.data, bean.getCode(), bean.getCode() == 0, bean.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            presenter.getView().onBindInfoLoaded(null, code, false, message);
        }
    }
}
