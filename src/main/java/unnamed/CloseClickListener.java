package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The close button of a screen (finishes it) or of a dialog (dismisses it).
 */
public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public CloseClickListener(Dialog dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
