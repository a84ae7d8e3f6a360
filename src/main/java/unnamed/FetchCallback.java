/*
 * Passes the Taobao description result to the presenter's tag view: success gives the data and an
 * ok flag, failure gives null and false.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.TBDescBean;

public class FetchCallback extends ApiCallback<CommBean<TBDescBean>> {
    public final SearchPresenter presenter;

    public FetchCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<TBDescBean> bean) {
        // The flag is true only when the code is 0 and data is present; a non-zero code still
        // hands the data over.
        SearchPresenter.getTagView(presenter).onTbDescResult(bean.data, bean.getCode() == 0 && bean.data != null, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        SearchPresenter.getTagView(presenter).onTbDescResult(null, false, message);
    }
}
