/*
 * Non-instantiable holder of Callback, which reports whether a refresh is running.
 */
package unnamed;

/**
 * Notifies a refresh.
 */
public final class RefreshNotifier {

    private RefreshNotifier() {
    }

    public interface Callback {
        void onRefresh(boolean refreshing);
    }
}
