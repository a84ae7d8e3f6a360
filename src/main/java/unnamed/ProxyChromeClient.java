/*
 * Chrome client for the proxy web page that copies each received page title into the activity's
 * title text.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;

/**
 * Shows the page title in the proxy page's title bar.
 */
public class ProxyChromeClient extends WebChromeClient {
    public final AliSdkWebViewProxyActivity activity;

    public ProxyChromeClient(AliSdkWebViewProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // While the title view is unset or no title arrives, the previous text stays.
        if (activity.titleText != null && title != null) {
            activity.titleText.setText(title);
        }
    }
}
