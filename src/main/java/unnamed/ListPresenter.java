package unnamed;

/**
 * Each loader pairs a request with its callback and passes the resulting subscription to
 * subscribe.
 */
public class ListPresenter extends BasePresenter<ListData> {


    public void loadInitial() {
        subscribe(request().load(new ListInitialRequest(this), new ListInitialCallback(this)));
    }

    public void loadMore() {
        subscribe(request().load(new ListMoreRequest(this), new ListMoreCallback(this)));
    }

    public void loadData(boolean isRefresh, boolean isLoadMore) {
        subscribe(request().load(new ListLoadRequest(this), new ListLoadCallback(this, isRefresh, isLoadMore)));
    }

    public void loadPage(int page) {
        subscribe(request().load(new ListPageRequest(this, page), new ListPageCallback(this)));
    }
}
