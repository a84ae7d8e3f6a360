package unnamed;

/**
 * Each load method passes a request object and a callback to the same request call. Only that
 * pair differs, so the pair decides what is fetched and which view method gets the result.
 */
public class DataPresenter extends PresenterHolder<DataModel> {

    public void loadUserInfo() {
        // Every load is registered through addSubscription, like all the others here.
        addSubscription(getModel().request(new BindInfoRequest(), new BindInfoCallback(this)));
    }

    public void loadOrders() {
        addSubscription(getModel().request(new IndexRequest(this), new IndexCallback(this)));
    }

    public void loadAddress() {
        addSubscription(getModel().request(new IndexRequestSource(this), new IndexCallback(this)));
    }

    public void loadCoupons() {
        addSubscription(getModel().request(new SignInfoRequest(), new CouponsCallback(this)));
    }

    public void loadFavorites() {
        addSubscription(getModel().request(new FavoritesRequest(this), new SearchResultSubscriber(this)));
    }

    public void loadMessages() {
        addSubscription(getModel().request(new MessagesRequest(this), new MessagesCallback(this)));
    }

    public void loadCart() {
        addSubscription(getModel().request(new StartRequestFactory(this), new StartCallback(this)));
    }

    public void loadSettings() {
        addSubscription(getModel().request(new SignRequest(this), new SettingsCallback(this)));
    }

}
