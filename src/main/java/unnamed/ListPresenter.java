/*
 * Presenter whose four load methods each pair a request object with its callback, pass both to the
 * model's request, and register the returned subscription with addSubscription. The refresh and
 * load-more flags go to the callback; the page number goes to the request.
 */
package unnamed;

public class ListPresenter extends PresenterHolder<ListData> {


    public void loadInitial() {
        addSubscription(getModel().request(new ListInitialRequest(this), new ListInitialCallback(this)));
    }

    public void loadMore() {
        addSubscription(getModel().request(new SignRequestFactory(this), new ListMoreCallback(this)));
    }

    public void loadData(boolean isRefresh, boolean isLoadMore) {
        addSubscription(getModel().request(new ListLoadRequest(this), new ListLoadCallback(this, isRefresh, isLoadMore)));
    }

    public void loadPage(int page) {
        addSubscription(getModel().request(new ListPageRequest(this, page), new ListPageCallback(this)));
    }
}
