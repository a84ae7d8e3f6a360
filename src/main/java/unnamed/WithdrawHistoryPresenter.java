/*
 * Fetches withdraw history pages. loadHistory builds a one-off request that adds the offset to the
 * params and calls getWithdrawHistory, paired with a callback that reports to WithdrawHistoryView.
 * Both outcomes are dropped when no view is attached, so a reply arriving after the screen has
 * gone does nothing.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawHistoryBean;

import java.util.Map;

import rx.Observable;

/**
 * Loads the withdraw history page by page.
 */
public class WithdrawHistoryPresenter extends PresenterHolder<WithdrawHistoryView> {

    /**
     * Requests the page starting at offset; a failure carries its code as text ("403", "10024").
     */
    public void loadHistory(final int offset) {
        addSubscription(getModel().request(new ApiClient3.ApiRequest<CommBean<WithdrawHistoryBean>>() {
            @Override
            public Observable<CommBean<WithdrawHistoryBean>> createRequest(Map<String, Object> params) {
                // offset is final so the anonymous request can read it. It goes into the map as an
                // Integer under "offset", replacing any earlier value for that key.
                params.put("offset", offset);
                return getModel().getService().getWithdrawHistory(params);
            }
        }, new ApiCallback<CommBean<WithdrawHistoryBean>>() {
            @Override
            public void onSuccess(CommBean<WithdrawHistoryBean> bean) {
                if (isAttached()) {
                    // success is code == 0, while the view gets the server's code field unchanged.
                    getView().onHistoryResult(bean.data, bean.getCode() == 0, bean.code, bean.message);
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                if (isAttached()) {
                    // The failure code becomes text, e.g. 403 gives "403"; the data argument is
                    // not passed on.
                    getView().onHistoryResult(null, false, "" + code, message);
                }
            }
        }));
    }
}
