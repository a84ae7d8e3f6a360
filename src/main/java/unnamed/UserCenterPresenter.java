package unnamed;

/**
 * Presenter of the user center: the header data, level info, user info and the goods grid.
 */
public class UserCenterPresenter extends PresenterHolder<UserInfoView> {

    public void loadUserCenter() {
        addLatestSubscription("userCenter", getModel().request(new UserCenterRequest(this), new UserCenterCallback(this)));
    }

    public void loadGoods(int offset) {
        addSubscription(getModel().request(new UserGoodsRequest(this, offset), new UserGoodsCallback(this)));
    }

    public void loadLevelInfo() {
        addLatestSubscription("levelInfo", getModel().request(new LevelInfoRequest(this), new LevelInfoCallback(this)));
    }

    public void loadUserInfo() {
        addLatestSubscription("userInfo", getModel().request(new UserInfoRequest(this), new UserCenterInfoCallback(this)));
    }
}
