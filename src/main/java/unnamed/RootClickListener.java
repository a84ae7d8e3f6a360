package unnamed;

import android.view.View;

/**
 * The click listener of the share dialog's poster container: it takes taps on the poster so that
 * they do not reach the dialog's background, which dismisses the dialog.
 */
public class RootClickListener implements View.OnClickListener {
    public final GoodsShareDialog dialog;

    public RootClickListener(GoodsShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
