package unnamed;

/**
 * Loads one page of the rank list of a type and a category.
 */
public class RankPresenter extends PresenterHolder<RankView> {

    public void loadRankList(int type, String cid, int offset) {
        addSubscription(getModel().request(new RankListRequest(type, cid, offset), new RankListCallback(this)));
    }
}
