package unnamed;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * Opens the url once the login gate lets the user through.
 */
public class DetailUrlTask implements AppRouter.OnReadyCallback {
    public final IntegralGoodDetailActivity activity;
    public final String url;

    public DetailUrlTask(IntegralGoodDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onReady() {
        AppRouter.openUrl(activity, url, activity.getPageTag());
    }
}
