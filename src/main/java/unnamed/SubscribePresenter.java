package unnamed;

public class SubscribePresenter extends BasePresenter<SubscribeView> {

    public static BaseView resultViewOf(SubscribePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView failureViewOf(SubscribePresenter presenter) {
        return presenter.getView();
    }

    public void subscribeData() {
        addSubscription(getModel().request(new SubscribeSuccessAction(this), new SubscribeErrorAction(this)));
    }

}
