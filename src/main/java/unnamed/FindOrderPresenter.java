/*
 * Presenter for the find-order page. Each method pairs one request with its callback and registers
 * the resulting subscription through addSubscription.
 */
package unnamed;

public class FindOrderPresenter extends PresenterHolder<FindOrderView> {

    public void fetchOrderIndex() {
        addSubscription(getModel().request(new FindOrderIndexRequest(this), new FindOrderIndexCallback(this)));
    }

    public void searchOrder(String orderNo) {
        addSubscription(getModel().request(new FindOrderRequest(this, orderNo), new SubsidyOrderCallback(this)));
    }
}
