package unnamed;

import android.view.View;

/**
 * Holds the loading view that HideViewHandler hides on message 1.
 */
public class LoadingHolder {
    public View loadingView;
}
