/*
 * Closes the held share dialog whenever the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public DismissClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
