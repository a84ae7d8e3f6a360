/*
 * Back button handler for AlipayWithdrawActivity; it calls finish, closing the activity on every
 * click.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AlipayWithdrawActivity;

public class WithdrawBackClickListener implements View.OnClickListener {
    public final AlipayWithdrawActivity activity;

    public WithdrawBackClickListener(AlipayWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
