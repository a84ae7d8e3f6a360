/*
 * Forwards the channel goods reply to the view only while the presenter is attached. A missing
 * data object becomes an empty bean. The next offset is offset plus size; for example, 20 and 10
 * give "30".
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.ChannelGoodsBean;

public class ChannelGoodsCallback extends ApiCallback<CommBean<ChannelGoodsBean>> {
    public final IndexSecondPresenter presenter;

    public ChannelGoodsCallback(IndexSecondPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<ChannelGoodsBean> bean) {
        if (!presenter.isAttached()) {
            return;
        }
        ChannelGoodsBean data = bean.data != null ? bean.data : new ChannelGoodsBean();
        presenter.getView().onGoodsLoaded(bean.getCode(), data.more == 1, String.valueOf(data.offset + data.size),
                data.list, data.total, bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (!presenter.isAttached()) {
            return;
        }
        // A failure reports no more pages, no next offset and no list.
        presenter.getView().onGoodsLoaded(code, false, null, null, 0, false, message);
    }
}
