package unnamed;

import android.view.View;

/**
 * A tap outside the page closes the dialog.
 */
public class WebDialogRootClickListener implements View.OnClickListener {
    public final WebDialog dialog;

    public WebDialogRootClickListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
