/*
 * Starts the settings screen's server calls, each pairing a request with a callback that reports
 * to UserSettingView. Every subscription is handed to addSubscription. No call here depends on
 * another having run first.
 */
package unnamed;

public class UserSettingPresenter extends PresenterHolder<UserSettingView> {

    public void requestUserInfo() {
        addSubscription(getModel().request(new UserInfoRequest(this), new UserSettingInfoCallback(this)));
    }

    public void requestBindInfo() {
        // BindInfoRequest is built without the presenter, unlike the other requests here.
        addSubscription(getModel().request(new BindInfoRequest(), new UserBindInfoCallback(this)));
    }

    public void logout() {
        // A logout with code 0 also clears the stored user and posts a logout event before the
        // view hears of it.
        addSubscription(getModel().request(new LogoutRequest(this), new UserLogoutCallback(this)));
    }

    /** Binds the WeChat account of the openid to the user. */
    public void bindTHTStep1(String openid) {
        addSubscription(getModel().request(new BindWxRequest(this, openid), new BindWxCallback(this)));
    }
}
