/*
 * Tab listener on the order page that switches the list filter to orders in progress; the done tab
 * uses filter 2 instead.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

public class DoingOrderTabClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public DoingOrderTabClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Filter 1: orders in progress.
        activity.updateFilterStyle(1);
    }
}
