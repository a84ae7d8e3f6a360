/*
 * Loads the wallet's withdraw index. onLoadingChanged starts one loadWithdrawIndex request and
 * routes the reply to WithdrawIndexView through a callback. Unlike the history presenter, it keeps
 * the code numeric. Replies are dropped when no view is attached.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

import java.util.Map;

import rx.Observable;

/**
 * Loads the withdraw index (amounts, withdraw choices, explanation) for the wallet screen.
 */
public class WithdrawIndexPresenter extends PresenterHolder<WithdrawIndexView> {

    /**
     * Requests the index; the reply goes to WithdrawIndexView.onIndexLoaded.
     */
    public void onLoadingChanged() {
        addSubscription(getModel().request(new ApiClient3.ApiRequest<CommBean<WithdrawIndexBean>>() {
            @Override
            public Observable<CommBean<WithdrawIndexBean>> createRequest(Map<String, Object> params) {
                // The params map is left untouched, so the call carries no extra values.
                return getModel().getService().loadWithdrawIndex();
            }
        }, new ApiCallback<CommBean<WithdrawIndexBean>>() {
            @Override
            public void onSuccess(CommBean<WithdrawIndexBean> bean) {
                if (isAttached()) {
                    // Success is code 0; a reply with code 10024, for example, reaches the view
                    // with result false and the server's message.
                    getView().onIndexLoaded(bean.data, bean.getCode(), bean.getCode() == 0, bean.message);
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                if (isAttached()) {
                    // A failure passes null data with the failure's own code and message.
                    getView().onIndexLoaded(null, code, false, message);
                }
            }
        }));
    }
}
