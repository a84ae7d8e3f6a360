package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * Retries the detail after a network failure, with the loading view in place of the no-network
 * one.
 */
public class NoNetRetryClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;
    public final View noNetRoot;
    public final View loadingRoot;

    public NoNetRetryClickListener(ShopDetailActivity activity, View noNetRoot, View loadingRoot) {
        this.activity = activity;
        this.noNetRoot = noNetRoot;
        this.loadingRoot = loadingRoot;
    }

    @Override
    public void onClick(View v) {
        noNetRoot.setVisibility(View.GONE);
        loadingRoot.setVisibility(View.VISIBLE);
        ShopDetailActivity.callLoadData(activity);
    }
}
