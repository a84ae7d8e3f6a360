package unnamed;

import android.content.DialogInterface;

import com.galnonor.uisdk.activity.DialogActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final DialogActivity activity;

    public FinishOnDismissListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host only exists for the dialog, so it closes with it.
        activity.finish();
    }
}
