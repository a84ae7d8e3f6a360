/*
 * Click listener that opens WithdrawHistoryActivity from the held WithdrawIndexActivity, passing
 * that activity's page tag on each tap.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.WithdrawHistoryActivity;
import com.galnonor.uisdk.activity.WithdrawIndexActivity;

public class WithdrawIndexClickListener implements View.OnClickListener {
    public final WithdrawIndexActivity activity;

    public WithdrawIndexClickListener(WithdrawIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawHistoryActivity.start(activity, activity.getPageTag());
    }
}
