package unnamed;

public class PagedRequestLoader extends PresenterHolder<TeamView> {
    public void loadTeamPage(int offset, int type) {
        // The load is added to the presenter's subscriptions. Failures go to PageErrorCallback.
        addSubscription(getModel().request(new SubsidyOrderFetcher(this, offset, type), new PageErrorCallback(this)));
    }
}
