/*
 * Presenter that loads a page number through a request/callback pair registered with
 * addSubscription; both static getters return the same view.
 */
package unnamed;

public class PagedPresenter extends PresenterHolder<BalanceConversionView> {

    public static ApiClient getPageView(PagedPresenter presenter) {
        return presenter.getView();
    }

    public static ApiClient getListView(PagedPresenter presenter) {
        return presenter.getView();
    }

    public void loadPage(int pageNo) {
        addSubscription(getModel().request(new LoadPageRequest(this, pageNo), new LoadPageCallback(this)));
    }
}
