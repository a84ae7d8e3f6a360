package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.CommonDialog;

/**
 * A tap on the dimmed background outside the card closes the dialog.
 */
public class CommonBackgroundListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonBackgroundListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
