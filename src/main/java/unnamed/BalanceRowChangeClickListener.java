/*
 * Flips the balance page between layout types 1 and 2 on each tap and leaves the relayout to the
 * activity.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.BalanceConversionActivity;

/**
 * Switches between the one-column list (1) and the two-column grid (2).
 */
public class BalanceRowChangeClickListener implements View.OnClickListener {
    public final BalanceConversionActivity activity;

    public BalanceRowChangeClickListener(BalanceConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only 1 maps to 2; any other current value, for example 2, maps back to 1.
        int layout = BalanceConversionActivity.getLayoutType(activity) == 1 ? 2 : 1;
        BalanceConversionActivity.switchLayout(activity, layout);
    }
}
