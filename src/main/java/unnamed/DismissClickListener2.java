package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomDialog;

/**
 * Dismisses the given bottom dialog, whichever view was clicked.
 */
public class DismissClickListener2 implements View.OnClickListener {
    public final BottomDialog dialog;

    public DismissClickListener2(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
