/*
 * Chrome client holding a WebFragment; onReceivedTitle only passes the title to the base class, so
 * received titles change nothing in the fragment.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galnonor.uisdk.fragment.WebFragment;

public class WebFragmentChromeClient extends WebChromeClient {
    public final WebFragment fragment;

    public WebFragmentChromeClient(WebFragment webViewFragment) {
        super();
        this.fragment = webViewFragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
