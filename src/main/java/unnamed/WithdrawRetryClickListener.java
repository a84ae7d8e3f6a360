package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.WithdrawIndexActivity;

/**
 * The no-network text of the wallet: loads the index again with the loading state.
 */
public class WithdrawRetryClickListener implements View.OnClickListener {
    public final WithdrawIndexActivity activity;

    public WithdrawRetryClickListener(WithdrawIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WithdrawIndexActivity.reload(activity, true);
    }
}
