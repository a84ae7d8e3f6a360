package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

public class OrderTabClickListener2 implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderTabClickListener2(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderActivity orderActivity = this.activity;
        // Always applies filter style 3, whichever view was clicked.
        orderActivity.updateFilterStyle(3);
    }
}
