/*
 * Click listener that calls its OrderActivity's updateFilterStyle with 0, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

public class OrderTabClickListener implements View.OnClickListener {

    public final OrderActivity activity;

    public OrderTabClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateFilterStyle(0);
    }
}
