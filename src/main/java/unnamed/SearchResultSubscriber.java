/*
 * Passes a search-info response to the presenter's view: the data with a success flag set when the
 * code is 0, or on failure a null bean, a false flag and the message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;

public class SearchResultSubscriber extends ApiCallback<CommBean<SearchInfoBean>> {
    public final DataPresenter presenter;

    public SearchResultSubscriber(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<SearchInfoBean> bean) {
        presenter.getView().onSearchInfoLoaded(
                bean.data,
                bean.getCode() == 0,
                bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onSearchInfoLoaded((SearchInfoBean) null, false, message);
    }
}
