/*
 * Click handler for the wallet's withdraw button. It takes the amount the activity has selected
 * and opens the Alipay withdraw screen with that amount and the page tag, but only if an amount is
 * selected and its is_enough flag is exactly "1".
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;
import com.galnonor.uisdk.activity.AlipayWithdrawActivity;
import com.galnonor.uisdk.activity.WithdrawIndexActivity;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * The withdraw button of the wallet: opens the Alipay withdraw screen with the chosen amount.
 */
public class WithdrawActionClickListener implements View.OnClickListener {
    public final WithdrawIndexActivity activity;

    public WithdrawActionClickListener(WithdrawIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawIndexBean.WithdrawMoney money = WithdrawIndexActivity.selectedMoneyOf(activity);
        // A null selection and an amount whose is_enough is anything but "1", null included, get
        // the same toast asking to choose an amount, and nothing opens.
        if (money == null || !"1".equals(money.is_enough)) {
            BaseActivity.showShortToast("请选择提现金额");
            return;
        }
        AlipayWithdrawActivity.start(activity, money, activity.getPageTag());
    }
}
