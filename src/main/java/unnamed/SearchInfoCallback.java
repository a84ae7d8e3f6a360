/*
 * Passes the search info reply to the presenter's view. A success counts only when the server code
 * is 0; a failed call sends no data and its message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;

public class SearchInfoCallback extends ApiCallback<CommBean<SearchInfoBean>> {
    public final SearchAssociatePresenter presenter;

    public SearchInfoCallback(SearchAssociatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SearchInfoBean> bean) {
        // A reply with a non-zero code still passes its data along, flagged as not successful.
        presenter.getView().onSearchInfoResult(bean.data, bean.getCode() == 0, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onSearchInfoResult(null, false, message);
    }
}
