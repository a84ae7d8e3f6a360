/*
 * Confirm handler of the withdraw screen's dialog: it dismisses the dialog the activity holds, if
 * there is one.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AlipayWithdrawActivity;

/**
 * "确定" of the once-a-day dialog: closes it.
 */
public class WithdrawDialogConfirmListener implements View.OnClickListener {
    public final AlipayWithdrawActivity activity;

    public WithdrawDialogConfirmListener(AlipayWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check keeps a tap from failing when the activity holds no dialog; getDialog is
        // read once for the check and again to dismiss.
        if (AlipayWithdrawActivity.getDialog(activity) != null) {
            AlipayWithdrawActivity.getDialog(activity).dismiss();
        }
    }
}
