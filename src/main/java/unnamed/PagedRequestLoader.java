package unnamed;

public class PagedRequestLoader extends PresenterHolder<SubsidyOrderView> {
    public void loadOrderPage(int offset, int type) {
        // The load is added to the presenter's subscriptions. The page or the failure goes to
        // SubsidyOrderPageCallback.
        addSubscription(getModel().request(new SubsidyOrderFetcher(this, offset, type), new SubsidyOrderPageCallback(this)));
    }
}
