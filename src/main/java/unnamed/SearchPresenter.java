package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * Every static get...View accessor returns the same getView result, whatever its name.
 */
public class SearchPresenter extends BasePresenter<GoodDetailView> {

    public static ApiClient getSearchView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getTagView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getCartView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getFollowView(SearchPresenter presenter) {
        return presenter.getView();
    }


    public static ApiClient getAddressView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getCouponView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getOrderView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getGoodsView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getShopView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getUserView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getCategoryView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getBrandView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getFavView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getMsgView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getPayView(SearchPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getRecordView(SearchPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Each request method pairs a request with its own callback and registers the call through
     * addSubscription; POST responses go to GoodsDetailSubscriber.
     */
    public void postWithMap(String url, Map<String, String> map2) {
        addSubscription(getRequestManager().execute(new PostWithMapRequest(this, url, map2), new GoodsDetailSubscriber(this)));
    }

    public void getWithMap(String url, Map<String, String> map1) {
        addSubscription(getRequestManager().execute(new GetWithMapRequest(this, url, map1), new GetWithMapCallback(this)));
    }

    public void putWithMap(String url, Map<String, String> map1) {
        addSubscription(getRequestManager().execute(new PutWithMapRequest(this, url, map1), new PutWithMapCallback(this)));
    }

    /**
     * m_id is passed on without any check.
     */
    public void deleteItem(String m_id) {
        addSubscription(getRequestManager().execute(new DeleteRequest(this, m_id), new DeleteCallback(this)));
    }

    /**
     * Null or empty search text returns without sending a request or notifying the view.
     */
    public void searchGoods(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            return;   //不允许为空
        }
        addSubscription(getRequestManager().execute(new SearchRequest(this, searchText), new GoodDetailCallback(this)));
    }

    public void fetchList(String url) {
        addSubscription(getRequestManager().execute(new FetchRequest(this, url), new FetchCallback(this)));
    }

    /**
     * m_id is passed on without any check.
     */
    public void loadDetail(String m_id) {
        addSubscription(getRequestManager().execute(new LoadRequest(this, m_id), new LoadCallback(this)));
    }

    public void submitForm(String s,String ms,String form) {
        addSubscription(getRequestManager().execute(new SubmitRequest(this,s,ms,form), new SubmitCallback(this)));
    }
}
