package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AlipayWithdrawActivity;

/**
 * The withdraw button: withdraws the chosen amount, ignoring a second tap in quick succession.
 */
public class AlipayWithdrawSubmitListener implements View.OnClickListener {
    public final AlipayWithdrawActivity activity;

    public AlipayWithdrawSubmitListener(AlipayWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AlipayWithdrawActivity.isFastClick(activity)) {
            return;
        }
        AlipayWithdrawActivity.getPresenter(activity).withdraw(AlipayWithdrawActivity.getWithdrawMoney(activity).money);
    }
}
