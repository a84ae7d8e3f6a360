/*
 * Forwards the channel header reply (rotations and windows) to the view while the presenter is
 * attached. Success means code 0, and a missing data object becomes an empty bean.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.ChannelHeaderBean;

public class ChannelHeaderCallback extends ApiCallback<CommBean<ChannelHeaderBean>> {
    public final IndexSecondPresenter presenter;

    public ChannelHeaderCallback(IndexSecondPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<ChannelHeaderBean> bean) {
        if (!presenter.isAttached()) {
            return;
        }
        ChannelHeaderBean data = bean.data != null ? bean.data : new ChannelHeaderBean();
        presenter.getView().onHeaderLoaded(data.rotations, data.windows, bean.getCode() == 0, bean.getCode(), bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (!presenter.isAttached()) {
            return;
        }
        // A failure sends null rotations and windows with the failure code and message.
        presenter.getView().onHeaderLoaded(null, null, false, code, message);
    }
}
