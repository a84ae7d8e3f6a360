/*
 * Turns one search reply into one onSearchResult call on the presenter's view. Every outcome
 * reports hasMore as true except a clean success, where the server's more flag decides (1 means
 * more).
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;

/**
 * A success hands on the next offset (offset + size); a failure keeps the requested one.
 */
public class SearchResultCallback extends ApiCallback<CommBean<SearchResultBean>> {
    public final SearchResultPresenter presenter;
    public final int pageNo;

    public SearchResultCallback(SearchResultPresenter presenter, int pageNo) {
        this.presenter = presenter;
        this.pageNo = pageNo;
    }

    @Override
    public void onSuccess(CommBean<SearchResultBean> bean) {
        SearchResultBean result = bean.data;
        // A code other than 0, or missing data, counts as a failure. It is reported with the
        // server code and message but no list.
        if (bean.getCode() != 0 || result == null) {
            presenter.getView().onSearchResult(null, pageNo, true, bean.getCode(), false, bean.getMessage());
            return;
        }
        // Example: offset 40 and size 20 tell the view that the next page starts at 60.
        presenter.getView().onSearchResult(result.list, result.offset + result.size, result.more == 1, bean.getCode(), true, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onSearchResult(null, pageNo, true, code, false, message);
    }
}
