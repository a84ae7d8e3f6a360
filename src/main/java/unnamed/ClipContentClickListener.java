package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.ClipSearchDialog;

/**
 * Taps on the list area are taken here, so they do not reach the background that closes the
 * dialog.
 */
public class ClipContentClickListener implements View.OnClickListener {
    public final ClipSearchDialog dialog;

    public ClipContentClickListener(ClipSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
