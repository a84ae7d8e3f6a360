package unnamed;

/**
 * Each load method passes a request object and a callback to the same getUserInfo call. Only that
 * pair differs, so the pair decides what is fetched and which view method gets the result.
 */
public class DataPresenter extends BasePresenter<DataModel> {

    public void loadUserInfo() {
        // Every load is registered through addSubscription, like all the others here.
        addSubscription(getModel().getUserInfo(new BindInfoFetcher(this), new BindInfoCallback(this)));
    }

    public void loadOrders() {
        addSubscription(getModel().getUserInfo(new IndexRequest(this), new OrdersCallback(this)));
    }

    public void loadAddress() {
        addSubscription(getModel().getUserInfo(new IndexRequestSource(this), new IndexCallback(this)));
    }

    public void loadCoupons() {
        addSubscription(getModel().getUserInfo(new CouponsRequest(this), new CouponsCallback(this)));
    }

    public void loadFavorites() {
        addSubscription(getModel().getUserInfo(new FavoritesRequest(this), new SearchResultSubscriber(this)));
    }

    public void loadMessages() {
        addSubscription(getModel().getUserInfo(new MessagesRequest(this), new MessagesCallback(this)));
    }

    public void loadCart() {
        addSubscription(getModel().getUserInfo(new StartRequestFactory(this), new CartCallback(this)));
    }

    public void loadSettings() {
        addSubscription(getModel().getUserInfo(new SignRequest(this), new SettingsCallback(this)));
    }

}
