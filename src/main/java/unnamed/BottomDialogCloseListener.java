/*
 * Closes a bottom web dialog when the bound view is clicked, using the dialog's animated hide
 * instead of dismissing it at once.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomWebDialog;

public class BottomDialogCloseListener implements View.OnClickListener {
    public final BottomWebDialog dialog;

    public BottomDialogCloseListener(BottomWebDialog bottomWebDialog) {
        this.dialog = bottomWebDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.hideAnimated();
    }
}
