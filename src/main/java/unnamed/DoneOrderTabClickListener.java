/*
 * Tab listener on the order page that switches the list filter to finished orders; the in-progress
 * tab uses filter 1 instead.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

public class DoneOrderTabClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public DoneOrderTabClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Filter 2: finished orders.
        activity.updateFilterStyle(2);
    }
}
