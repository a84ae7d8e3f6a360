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
        ((SearchInfoView) DataPresenter.resultViewOf(presenter)).showSearchInfo(
                bean.data,
                bean.getCode() == 0,
                bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        ((SearchInfoView) DataPresenter.failureViewOf(presenter)).showSearchInfo((SearchInfoBean) null, false, message);
    }
}
