/*
 * Cancel button of BottomDialog. It calls dismissWithAnimation rather than dismiss, so the sheet
 * animates out before it closes.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomDialog;

/**
 * "Cancel" of the bottom dialog: slides it out.
 */
public class BottomCancelClickListener implements View.OnClickListener {
    public final BottomDialog dialog;

    public BottomCancelClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissWithAnimation();
    }
}
