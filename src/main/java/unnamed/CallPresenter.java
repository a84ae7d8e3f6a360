/*
 * Presenter for the call page. loadCallInfo fetches the call info and call posts a number to the
 * call service, both through the model's request wrapper. Results go to CallInfoSubscriber and
 * CallBeanCallback, which reach the view through the static accessors.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.call.CallBean;
import com.evlaza.library_comres.bean.call.CallInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Loads the call info and places calls (the server calls the user back and connects the number).
 */
public class CallPresenter extends PresenterHolder<CallView> {

    /**
     * Both accessors return the same current view, giving the callbacks access to it through the
     * presenter.
     */
    public static CallView resultViewOf(CallPresenter presenter) {
        return presenter.getView();
    }

    public static CallView failureViewOf(CallPresenter presenter) {
        return presenter.getView();
    }

    public void loadCallInfo() {
        // Uses addLatestSubscription under the key "callInfo", unlike call, which uses
        // addSubscription; the params map is left unused.
        addLatestSubscription("callInfo", getModel().request(new ApiClient3.ApiRequest<CommBean<CallInfoBean>>() {
            @Override
            public Observable<CommBean<CallInfoBean>> createRequest(Map<String, Object> params) {
                return getModel().getService().getCallInfo();
            }
        }, new CallInfoSubscriber(this)));
    }

    /**
     * Calls the number (digits only); the reply is what the calling screen shows.
     */
    public void call(final String number) {
        addSubscription(getModel().request(new ApiClient3.ApiRequest<CommBean<CallBean>>() {
            @Override
            public Observable<CommBean<CallBean>> createRequest(Map<String, Object> params) {
                JSONObject json = new JSONObject();
                try {
                    json.put("phone", number);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is JSON {"phone": number}; if put throws, only a trace is printed and
                // an empty object is sent.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                return getModel().getService().call(body);
            }
        }, new CallBeanCallback(this)));
    }
}
