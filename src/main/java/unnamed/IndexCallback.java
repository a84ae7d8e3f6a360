/*
 * Relays the home-index API result to the presenter's view. On success it unpacks each IndexBean
 * field and reports success only when the bean's code is 0. On failure it passes null for every
 * field, false and the error message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.IndexBean;

public class IndexCallback extends ApiCallback<CommBean<IndexBean>> {
    public final DataPresenter host;

    // constructor
    public IndexCallback(DataPresenter host) {
        this.host = host;
    }

    // inherits from ApiCallback
    @Override
    public void onSuccess(CommBean<IndexBean> bean) {
        // 显示首页
        host.getView().onIndexLoaded(bean.data.theme, bean.data.popups, bean.data.floats, bean.data.channels,
                bean.data.slogan, bean.data.item_activity_tag, bean.data.search,
                bean.data.sign, bean.getCode() == 0, bean.getMessage());
    }

    /**
     * The failure code and error object are dropped; only msg reaches the view.
     */
    @Override
    public void onFailure(int code, String msg, Object error) {
        // 显示首页
        host.getView().onIndexLoaded(null, null, null, null,
                null, null, null, null, false, msg);
    }
}
