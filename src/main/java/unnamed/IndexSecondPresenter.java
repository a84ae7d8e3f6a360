package unnamed;

/**
 * Loads a home channel's header, its goods pages and the user's sign state.
 */
public class IndexSecondPresenter extends PresenterHolder<IndexSecondView> {
    /**
     * Goods per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Reloads the channel header; the page then loads its first goods page.
     */
    public void resetChannel(String channelId) {
        addSubscription(getModel().request(new ChannelHeaderRequest(channelId), new ChannelHeaderCallback(this)));
    }

    public void loadGoods(int offset, String channelId) {
        addSubscription(getModel().request(new ChannelGoodsRequest(channelId, offset, PAGE_SIZE), new ChannelGoodsCallback(this)));
    }

    /**
     * Refreshes the user's sign state (shown by the sign window).
     */
    public void refresh() {
        addSubscription(getModel().request(new SignInfoRequest(), new SignInCallback(this)));
    }
}
