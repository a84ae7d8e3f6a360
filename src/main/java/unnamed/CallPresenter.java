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
import rx.Subscription;

/**
 * Loads the call info and places calls (the server calls the user back and connects the number).
 */
public class CallPresenter extends PresenterHolder<CallView> {

    private Subscription infoSubscription;

    public static CallView resultViewOf(CallPresenter presenter) {
        return presenter.getView();
    }

    public static CallView failureViewOf(CallPresenter presenter) {
        return presenter.getView();
    }

    /**
     * A new load drops the answer of the one still running (the login event comes before and
     * after the token is saved), so the page shows the newest info.
     */
    public void loadCallInfo() {
        if (infoSubscription != null) {
            getHelper().remove(infoSubscription);
        }
        infoSubscription = getModel().request(new ApiClient3.ApiRequest<CommBean<CallInfoBean>>() {
            @Override
            public Observable<CommBean<CallInfoBean>> createRequest(Map<String, Object> params) {
                return getModel().getService().getCallInfo();
            }
        }, new CallInfoSubscriber(this));
        addSubscription(infoSubscription);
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
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                return getModel().getService().call(body);
            }
        }, new CallBeanCallback(this)));
    }
}
