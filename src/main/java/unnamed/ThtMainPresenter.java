package unnamed;

/**
 * Loads the start config when the main screen was opened without it.
 */
public class ThtMainPresenter extends PresenterHolder<StartCallbackView> {

    public void requestStart() {
        addSubscription(getModel().request(new StartRequestFactory(this), new StartCallback(this)));
    }
}
