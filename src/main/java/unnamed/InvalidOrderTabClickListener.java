/*
 * Click handler for one order tab that forwards to the order activity's updateFilterStyle with a
 * fixed style number.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

public class InvalidOrderTabClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public InvalidOrderTabClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Always applies filter style 3, whichever view was clicked.
        activity.updateFilterStyle(3);
    }
}
