package unnamed;

/**
 * Told, as the app bar of a CoordinatorLayout moves, whether the refresh layout may refresh (the
 * app bar is fully expanded) and load more (it is fully collapsed).
 */
public interface AppBarStateListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
