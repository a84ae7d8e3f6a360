package unnamed;

import com.evlaza.library_comres.bean.HeaderBean;
import com.galnonor.uisdk.activity.login.LoginActivity;

/**
 * Presenter of the login screen: about info, verify codes and the logins.
 */
public class ApiProvider extends PresenterHolder<LoginView> {

    /** Loads the about info (protocol urls) the main login screen shows. */
    public void onLoadingChanged() {
        addSubscription(getModel().request(new AboutRequest(this), new AboutCallback(this)));
    }

    public void requestVerifyCode(String phone) {
        addSubscription(getModel().request(new LoginApiRequest(this, phone), new VerifyCodeCallback(this)));
    }

    /** WeChat login; the reply's status tells what comes next. */
    public void loginByThirdParty(LoginActivity.LoginData loginData) {
        addSubscription(getModel().request(new LoginRequestFactory(this, getAppId(), loginData), new LoginStatusCallback(this)));
    }

    /** Phone and code login; the reply's status tells what comes next. */
    public void loginByPhone(LoginActivity.LoginData loginData) {
        addSubscription(getModel().request(new LoginRequestFactory(this, getAppId(), loginData), new LoginStatusCallback(this)));
    }

    /** The last step of a login that needed an invite code. */
    public void loginWithInvite(LoginActivity.LoginData loginData) {
        addSubscription(getModel().request(new LoginRequestFactory(this, getAppId(), loginData), new LoginResultCallback(this)));
    }

    public static String getAppId() {
        HeaderBean header = AppConfigManager.getInstance().getHeaderBean();
        return header != null ? header.appid : "";
    }
}
