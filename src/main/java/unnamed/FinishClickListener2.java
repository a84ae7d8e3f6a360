package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AlipayWithdrawActivity;

/**
 * Click handler that closes the given withdraw activity. The clicked view is ignored.
 */
public class FinishClickListener2 implements View.OnClickListener {
    public final AlipayWithdrawActivity activity;

    public FinishClickListener2(AlipayWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
