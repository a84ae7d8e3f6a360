package unnamed;

public class LoginAppPresenter extends PresenterHolder<LoginAppView> {

    /** Loads the Taobao authorisation info (last login) for the given redirect url. */
    public void loadAuthInfo(String redirectUrl) {
        addSubscription(getModel().request(new TbAuthRequestProvider(this, redirectUrl), new TbAuthInfoCallback(this)));
    }

    public void loadAboutInfo() {
        addSubscription(getModel().request(new AboutRequest(this), new AboutCallback(this)));
    }
}
