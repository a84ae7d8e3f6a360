/*
 * Help button handler. It opens the dialog's jump url through AppRouter with "bindfail" as the
 * source, then dismisses the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.weight.BindFailDialog;

/**
 * "Help" of the bind-fail dialog: opens its url and closes the dialog.
 */
public class BindFailHelpClickListener implements View.OnClickListener {
    public final BindFailDialog dialog;

    public BindFailHelpClickListener(BindFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = BindFailDialog.getJumpUrl(dialog);
        // Without a url, the button still closes the dialog.
        if (!TextUtils.isEmpty(url)) {
            AppRouter.openUrl(BindFailDialog.getDialogContext(dialog), url, "bindfail");
        }
        dialog.dismiss();
    }
}
