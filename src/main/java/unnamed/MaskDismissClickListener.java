package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomDialog;

/**
 * Dismisses the given BottomDialog whenever the view this listener is set on is clicked.
 */
public class MaskDismissClickListener implements View.OnClickListener {
    public final BottomDialog dialog;

    public MaskDismissClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
