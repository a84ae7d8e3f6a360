/*
 * Runnable that, when run, calls the held callback's onRefresh with true.
 */
package unnamed;

public final class DeferredRefreshTask implements Runnable {
    public final RefreshNotifier.Callback callback;

    public DeferredRefreshTask(RefreshNotifier.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onRefresh(true);
    }
}
