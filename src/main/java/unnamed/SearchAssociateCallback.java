/*
 * Sends search-suggestion responses to the presenter's view. A success carries the keyword that
 * was searched.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchAssBean;

public class SearchAssociateCallback extends ApiCallback<CommBean<SearchAssBean>> {
    public final String keyword;
    public final SearchAssociatePresenter presenter;

    public SearchAssociateCallback(SearchAssociatePresenter searchAssociatePresenter, String str) {
        this.presenter = searchAssociatePresenter;
        this.keyword = str;
    }

    @Override
    public void onSuccess(CommBean<SearchAssBean> commdata) {
        ((SearchAssociateView) SearchAssociatePresenter.successView(this.presenter)).onAssociateResult(commdata.data.list, this.keyword, commdata.getCode() == 0, commdata.message);
    }

    /**
     * On failure, the list and keyword are null and the flag is false. Only the error message gets
     * through. On success the flag is code == 0, so a response can reach onSuccess and still
     * report failure.
     */
    @Override
    public void onFailure(int statusCode, String errorMessage, Object errorBody) {
        ((SearchAssociateView) SearchAssociatePresenter.failureView(this.presenter)).onAssociateResult(null, null, false, errorMessage);
    }
}
