/*
 * Starts the model request with success and error actions bound to this presenter and adds the
 * returned subscription to the presenter. resultViewOf and failureViewOf both return getView().
 */
package unnamed;

public class SubscribePresenter extends PresenterHolder<SubscribeView> {

    public static SubscribeView resultViewOf(SubscribePresenter presenter) {
        return presenter.getView();
    }

    public static SubscribeView failureViewOf(SubscribePresenter presenter) {
        return presenter.getView();
    }

    public void subscribeData() {
        addSubscription(getModel().request(new SubscribeSuccessAction(this), new SubscribeErrorAction(this)));
    }

}
