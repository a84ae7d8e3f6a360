package unnamed;

public class SpecialPresenter extends PresenterHolder<SpecialView> {

    /**
     * Loads the page of the special that starts at pageIndex (0 = first page).
     */
    public void loadSpecialList(String specialId, int pageIndex) {
        addSubscription(getModel().request(new SpecialListRequest(this, specialId, pageIndex), new SpecialListCallback(this, pageIndex)));
    }

    /**
     * type "1" is a special (specialId), "2" an item (itemId).
     */
    public void loadShareInfo(String type, String specialId, String itemId) {
        addSubscription(getModel().request(new ShareInfoRequest(this, type, specialId, itemId), new SpecialShareInfoCallback(this)));
    }
}
