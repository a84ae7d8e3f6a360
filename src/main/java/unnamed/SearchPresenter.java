/*
 * Presenter over GoodsDetailView that sends network calls through its model. Each public method
 * builds a request object from its own arguments, gives it to the model with a callback, and keeps
 * the returned subscription through addSubscription. The many static getters all return the one
 * attached view, so it makes no difference which of them a caller uses. The three map-based calls
 * share one response handler, while delete, search, fetch, detail loading and form submission each
 * have a callback class of their own.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class SearchPresenter extends PresenterHolder<GoodsDetailView> {

    /**
     * Returns the presenter's current view; every getter below does exactly the same and differs
     * only in name.
     */
    public static GoodsDetailView getSearchView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getTagView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getCartView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getFollowView(SearchPresenter presenter) {
        return presenter.getView();
    }


    public static GoodsDetailView getAddressView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getCouponView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getOrderView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getGoodsView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getShopView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getUserView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getCategoryView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getBrandView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getFavView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getMsgView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getPayView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static GoodsDetailView getRecordView(SearchPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Each request method pairs a request with its own callback and registers the call through
     * addSubscription; detail responses go to GoodsDetailSubscriber.
     */
    public void postWithMap(String url, Map<String, String> map2) {
        addSubscription(getModel().request(new PostWithMapRequest(this, url, map2), new GoodsDetailSubscriber(this)));
    }

    public void getWithMap(String url, Map<String, String> map1) {
        addSubscription(getModel().request(new GetWithMapRequest(this, url, map1), new GoodsDetailSubscriber(this)));
    }

    public void putWithMap(String url, Map<String, String> map1) {
        addSubscription(getModel().request(new PutWithMapRequest(this, url, map1), new GoodsDetailSubscriber(this)));
    }

    public void deleteItem(String m_id) {
        // Deletion is routed to DeleteCallback, not to the shared detail subscriber, so its result
        // is handled apart from the map-based calls.
        addSubscription(getModel().request(new DeleteRequest(this, m_id), new DeleteCallback(this)));
    }

    public void searchGoods(String searchText) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both return before
        // any request or callback is built; a string of only spaces still goes through.
        if (TextUtils.isEmpty(searchText)) {
            return;   //不允许为空
        }
        addSubscription(getModel().request(new SearchRequest(this, searchText), new GoodDetailCallback(this)));
    }

    public void fetchList(String url) {
        addSubscription(getModel().request(new FetchRequest(this, url), new FetchCallback(this)));
    }

    public void loadDetail(String m_id) {
        addSubscription(getModel().request(new LoadRequest(this, m_id), new LoadCallback(this)));
    }

    /**
     * The three strings go to SubmitRequest in this order; since all are strings, swapping two of
     * them would not be caught at compile time.
     */
    public void submitForm(String s,String ms,String form) {
        addSubscription(getModel().request(new SubmitRequest(this,s,ms,form), new SubmitCallback(this)));
    }
}
