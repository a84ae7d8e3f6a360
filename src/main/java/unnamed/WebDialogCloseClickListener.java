/*
 * Close button handler: any tap dismisses the web dialog it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

public class WebDialogCloseClickListener implements View.OnClickListener {
    public final WebDialog dialog;

    public WebDialogCloseClickListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
