/*
 * Delivers a share-info reply to SpecialView.onGetShareInfo. A reply that reaches onSuccess always
 * counts as success, carrying its data and message. A failure passes null and false. Both results
 * are skipped while the presenter is detached.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.ShareBean;

public class SpecialShareInfoCallback extends ApiCallback<CommBean<ShareBean>> {
    public final SpecialPresenter presenter;

    public SpecialShareInfoCallback(SpecialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<ShareBean> bean) {
        if (presenter.isAttached()) {
            presenter.getView().onGetShareInfo(bean.data, true, bean.message);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            presenter.getView().onGetShareInfo(null, false, message);
        }
    }
}
