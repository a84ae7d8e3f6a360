/*
 * Click handler that copies the activity's share URL to the system clipboard, shows a long toast,
 * then posts a share event for the activity with the argument "0".
 */
package unnamed;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.galnonor.uisdk.activity.SpecialActivity;

public class CopyShareUrlClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public CopyShareUrlClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // "clipboard" is the Context.CLIPBOARD_SERVICE name, so the returned service is a
        // ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        clipboard.setText(activity.shareBean.share_url);
        Toast.makeText(activity, "已复制", Toast.LENGTH_LONG).show();
        SpecialActivity.postShareEvent(activity, "0");
    }
}
