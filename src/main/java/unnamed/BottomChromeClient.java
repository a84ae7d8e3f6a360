package unnamed;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * A page's own title fills the sheet's title when the caller set none.
 */
public class BottomChromeClient extends WebChromeClient {
    public final BottomWebDialog dialog;

    public BottomChromeClient(BottomWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(dialog.titleView.getText()) && !TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
    }
}
