/*
 * Close icon handler of BottomWebDialog. hideAnimated animates the sheet out instead of dismissing
 * it at once.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * The close icon slides the sheet away.
 */
public class BottomCloseListener implements View.OnClickListener {
    public final BottomWebDialog dialog;

    public BottomCloseListener(BottomWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideAnimated();
    }
}
