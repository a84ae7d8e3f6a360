/*
 * Click listener that dismisses the BindFailDialog it was built with, whichever view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BindFailDialog;

public class BindFailDialogDismissListener implements View.OnClickListener {

    public final BindFailDialog dialog;

    public BindFailDialogDismissListener(BindFailDialog failDialog) {
        dialog = failDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
