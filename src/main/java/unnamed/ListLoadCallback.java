/*
 * Forwards the sign index reply, or a failure, to the view's onSignIndexResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignIndexBean;

/**
 * Hands the sign index on with the two flags of the load that asked for it.
 */
public class ListLoadCallback extends ApiCallback<CommBean<SignIndexBean>> {
    public final ListPresenter presenter;
    /**
     * isRefresh and isLoadMore fill the view's isReset and isTap parameters, in that order, on
     * success and failure alike.
     */
    public final boolean isRefresh;
    public final boolean isLoadMore;

    public ListLoadCallback(ListPresenter presenter, boolean isRefresh, boolean isLoadMore) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(CommBean<SignIndexBean> bean) {
        // Success needs a reply code of 0; data, code and message pass on as received.
        presenter.getView().onSignIndexResult(bean.data, bean.getCode() == 0, bean.code, bean.getMessage(), isRefresh, isLoadMore);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        presenter.getView().onSignIndexResult(null, false, "" + code, message, isRefresh, isLoadMore);
    }
}
