package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomDialog;

/**
 * Taps on the sheet itself are swallowed, so they do not reach the dismissing mask.
 */
public class BottomContentClickListener implements View.OnClickListener {
    public final BottomDialog dialog;

    public BottomContentClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
