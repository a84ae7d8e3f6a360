/*
 * Each request goes through the model's request method, and its subscription is added to the
 * presenter so it can be dropped with it. The account reply goes to WithdrawAccountSubscriber. The
 * withdrawal reply is handled here and reaches the view only while it is attached. A withdrawal
 * sends the amount as a JSON body.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawAccounBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Loads the Alipay account withdrawals go to, and withdraws an amount to it.
 */
public class AlipayWithdrawPresenter extends PresenterHolder<AlipayWithdrawView> {

    /**
     * Lets code outside the presenter, such as the account subscriber, reach its view.
     */
    public static AlipayWithdrawView getView(AlipayWithdrawPresenter presenter) {
        return presenter.getView();
    }

    public void requestWithdrawAccount() {
        addSubscription(getModel().request(new ApiClient3.ApiRequest<CommBean<WithdrawAccounBean>>() {
            @Override
            public Observable<CommBean<WithdrawAccounBean>> createRequest(Map<String, Object> params) {
                return getModel().getService().getWithdrawAccount();
            }
        }, new WithdrawAccountSubscriber(this)));
    }

    /**
     * Withdraws the amount (e.g. "10") to the bound account; the reply is the wallet after it.
     */
    public void withdraw(final String money) {
        addSubscription(getModel().request(new ApiClient3.ApiRequest<CommBean<WithdrawIndexBean>>() {
            @Override
            public Observable<CommBean<WithdrawIndexBean>> createRequest(Map<String, Object> params) {
                JSONObject json = new JSONObject();
                try {
                    json.put("money", money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The amount is sent as an application/json body; an amount of "10" becomes
                // {"money":"10"}.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                return getModel().getService().withdraw(body);
            }
        }, new ApiCallback<CommBean<WithdrawIndexBean>>() {
            @Override
            public void onSuccess(CommBean<WithdrawIndexBean> bean) {
                // A reply that arrives after the screen has detached is dropped instead of
                // reaching a missing view.
                if (isAttached()) {
                    // The view gets the wallet as it stands after the withdrawal, together with
                    // the reply's code and message.
                    getView().onWithdrawResult(bean.data, bean.getCode() == 0, bean.getCode(), bean.message);
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // A failure carries no wallet: the code is the server's code (e.g. 30003), the
                // HTTP status, or -1 for a network error.
                if (isAttached()) {
                    getView().onWithdrawResult(null, false, code, message);
                }
            }
        }));
    }
}
