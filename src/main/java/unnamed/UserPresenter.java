package unnamed;

/**
 * Presenter of the phone login page (PhoneLoginActivity).
 */
public class UserPresenter extends PresenterHolder<UserView> {

    /** Asks the server to send a verify code to the phone. */
    public void submitPhone(String phone) {
        addSubscription(getModel().request(new LoginApiRequest(this, phone), new UserInfoSubscriber(this)));
    }

    public void loginWithCode(String phone, String verifyCode) {
        addSubscription(getModel().request(new LoginCodeRequest(this, ApiProvider.getAppId(), phone, verifyCode), new UserInfoCallback(this)));
    }
}
