/*
 * Click listener that calls finish() on the held WithdrawHistoryActivity, closing it; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.WithdrawHistoryActivity;

public class WithdrawHistoryBackListener implements View.OnClickListener {
    public final WithdrawHistoryActivity activity;

    public WithdrawHistoryBackListener(WithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
