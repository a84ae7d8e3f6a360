/*
 * Starts the about request, with AboutCallback reporting its result.
 */
package unnamed;

public class AboutPresenter extends PresenterHolder<AboutView> {
    public void getAboutInfo() {
        addSubscription(getModel().request(new AboutRequest(this), new AboutCallback(this)));
    }
}
