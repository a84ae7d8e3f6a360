/*
 * Click handler on the dialog's root that dismisses it. Taps on the message itself are held by the
 * content listener.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BindFailDialog;

/**
 * A tap outside the message closes the dialog.
 */
public class BindFailRootClickListener implements View.OnClickListener {
    public final BindFailDialog dialog;

    public BindFailRootClickListener(BindFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
