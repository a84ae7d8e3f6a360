/*
 * Starts the coin goods detail load and the coin exchange, each pairing a request object with a
 * callback that reports back to this presenter's view.
 */
package unnamed;

public class IntegralGoodDetailPresenter extends PresenterHolder<IntegralGoodDetailView> {

    public void fetchGoodsDetail(String itemId) {
        addSubscription(getModel().request(new IntegralDetailRequest(this, itemId), new IntegralDetailCallback(this)));
    }

    /**
     * Exchanges the user's coins for the item.
     */
    public void exchangeGoods(String itemId) {
        addSubscription(getModel().request(new IntegralExchangeRequest(this, itemId), new IntegralExchangeCallback(this)));
    }
}
