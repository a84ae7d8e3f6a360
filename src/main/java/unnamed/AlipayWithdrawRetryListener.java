package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AlipayWithdrawActivity;

/**
 * The no-network text of the Alipay withdraw screen: loads the account again.
 */
public class AlipayWithdrawRetryListener implements View.OnClickListener {
    public final AlipayWithdrawActivity activity;

    public AlipayWithdrawRetryListener(AlipayWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlipayWithdrawActivity.loadAccount(activity, true);
    }
}
