package unnamed;

/**
 * Each run calls onRefresh with true.
 */
public final class DeferredRefreshTask implements Runnable {
    @Override
    public void run() {
        ((RefreshNotifier.Callback) null).onRefresh(true);
    }
}
