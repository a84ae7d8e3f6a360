package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AlipayWithdrawActivity;

/**
 * The account text and "修改": open the bind-account dialog (made once per screen), filled with
 * the current account.
 */
public class AlipayAccountClickListener implements View.OnClickListener {
    public final AlipayWithdrawActivity activity;

    public AlipayAccountClickListener(AlipayWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BindAccountDialog dialog = AlipayWithdrawActivity.getBindAccountDialog(activity);
        if (dialog == null) {
            dialog = AlipayWithdrawActivity.setBindAccountDialog(activity, new BindAccountDialog(activity));
            activity.addDialog(dialog);
        }
        dialog.setAccount(AlipayWithdrawActivity.getAccount(activity));
        dialog.show();
    }
}
