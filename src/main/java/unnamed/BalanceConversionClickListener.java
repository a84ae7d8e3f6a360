/*
 * Restarts the goods list from the beginning when clicked: it resets the paging state kept on the
 * activity, then asks the activity to load goods again.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.BalanceConversionActivity;

public class BalanceConversionClickListener implements View.OnClickListener {
    public final BalanceConversionActivity activity;

    public BalanceConversionClickListener(BalanceConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The offsets go back to zero and hasMore becomes true before loading, so the load starts
        // at the first page instead of continuing after the last one.
        BalanceConversionActivity.setOffset(activity, 0);
        BalanceConversionActivity.setLastRequestedOffset(activity, 0);
        BalanceConversionActivity.setHasMore(activity, true);
        BalanceConversionActivity.loadGoods(activity, true);
    }
}
