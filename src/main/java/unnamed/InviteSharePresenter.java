/*
 * Runs the invite screen's three network calls: share info, user info and binding a WeChat
 * account. Each call registers a request together with a callback. Both user info calls share
 * InviteUserInfoCallback, whose bind flag routes the reply to onUserInfoLoaded or onBindWxResult.
 * Every callback checks that the presenter is still attached before touching the view.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.InviteShareBean;
import com.evlaza.library_comres.bean.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Loads the invite share info and the user info, and binds the user's WeChat account.
 */
public class InviteSharePresenter extends PresenterHolder<InviteShareView> {

    public void loadInviteShare() {
        // InviteShareApiCallback is passed as the request side here, with InviteShareCallback
        // handling the reply.
        addSubscription(getModel().request(new InviteShareApiCallback(this), new InviteShareCallback(this)));
    }

    public void loadUserInfo() {
        // bind is false, so the reply goes to onUserInfoLoaded.
        addSubscription(getModel().request(new UserInfoRequest(this), new InviteUserInfoCallback(this, false)));
    }

    /**
     * Saves the WeChat account on the user; the reply is the updated user info.
     */
    public void bindWxAccount(final String wxAccount) {
        addSubscription(getModel().request(new ApiClient3.ApiRequest<CommBean<UserInfoBean>>() {
            @Override
            public Observable<CommBean<UserInfoBean>> createRequest(Map<String, Object> params) {
                // The body is a JSON object with one field, e.g. {"wx_account":"abc"} for the
                // account abc.
                JSONObject json = new JSONObject();
                try {
                    json.put("wx_account", wxAccount);
                } catch (JSONException e) {
                    // A put failure is only printed, and the request still goes out with whatever
                    // the object holds.
                    e.printStackTrace();
                }
                // Sent as application/json text; the service gets it as a raw body, not as form
                // fields.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                return getModel().getService().bindWxAccount(body);
            }
        }, new InviteUserInfoCallback(this, true)));
    }

    /**
     * Delivers the share info to the view (success when the code is 0).
     */
    public static class InviteShareCallback extends ApiCallback<CommBean<InviteShareBean>> {
        public final InviteSharePresenter presenter;

        public InviteShareCallback(InviteSharePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(CommBean<InviteShareBean> bean) {
            if (presenter.isAttached()) {
                // The result flag is true only for code 0, yet the data is passed either way; a
                // reply with code 403 arrives with result false and its data.
                presenter.getView().onShareInfoLoaded(bean.data, bean.getCode(), bean.getCode() == 0, bean.message);
            }
        }

        @Override
        public void onFailure(int code, String message, Object data) {
            if (presenter.isAttached()) {
                presenter.getView().onShareInfoLoaded(null, code, false, message);
            }
        }
    }

    /**
     * Delivers a user info reply: the loaded user, or the result of a WeChat bind.
     */
    public static class InviteUserInfoCallback extends ApiCallback<CommBean<UserInfoBean>> {
        public final InviteSharePresenter presenter;
        /**
         * Set by the caller: false from loadUserInfo, true from bindWxAccount.
         */
        public final boolean bind;

        public InviteUserInfoCallback(InviteSharePresenter presenter, boolean bind) {
            this.presenter = presenter;
            this.bind = bind;
        }

        @Override
        public void onSuccess(CommBean<UserInfoBean> bean) {
            deliver(bean.data, bean.getCode(), bean.getCode() == 0, bean.message);
        }

        @Override
        public void onFailure(int code, String message, Object data) {
            deliver(null, code, false, message);
        }

        private void deliver(UserInfoBean info, int code, boolean result, String message) {
            // The attached check is done once here for both success and failure.
            if (!presenter.isAttached()) {
                return;
            }
            if (bind) {
                presenter.getView().onBindWxResult(info, code, result, message);
            } else {
                presenter.getView().onUserInfoLoaded(info, code, result, message);
            }
        }
    }
}
