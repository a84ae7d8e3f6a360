/*
 * Chrome client for the web dialog's page. It keeps the default progress handling and hides the
 * dialog web view's progress bar once progress reaches 100, using GONE so the bar also leaves the
 * layout.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;

/**
 * Hides the page's progress bar once the page has loaded.
 */
public class WebDialogChromeClient extends WebChromeClient {
    public final WebDialog dialog;

    public WebDialogChromeClient(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            dialog.webView.setProgressbaIsVisible(View.GONE);
        }
    }
}
