package unnamed;

/**
 * Loads the start config for the launch screen. The reply goes to the view's onStartResult.
 */
public class LaunchPresenter extends PresenterHolder<StartCallbackView> {

    public void loadStartInfo() {
        addSubscription(getModel().request(new StartRequestFactory(this), new StartCallback(this)));
    }
}
