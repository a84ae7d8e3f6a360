/*
 * Chrome client for the order screen's web view; it keeps the activity reference, but title
 * updates only get the default WebChromeClient handling.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galnonor.uisdk.activity.OrderActivity;

public class OrderWebChromeClient extends WebChromeClient {

    public final OrderActivity activity;

    public OrderWebChromeClient(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
