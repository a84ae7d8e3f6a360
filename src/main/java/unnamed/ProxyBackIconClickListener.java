package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;

/**
 * The back arrow steps back in the page history, or closes the page at its start.
 */
public class ProxyBackIconClickListener implements View.OnClickListener {
    public final AliSdkWebViewProxyActivity activity;

    public ProxyBackIconClickListener(AliSdkWebViewProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
