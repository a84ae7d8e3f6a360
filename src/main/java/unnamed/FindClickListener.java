/*
 * Click handler holding an OrderActivity. Each click calls FindOrderActivity.start with that
 * activity as the context and its own page tag as the second argument.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;
import com.galnonor.uisdk.activity.OrderActivity;

/**
 * "找回订单" in the list header opens the order search.
 */
public class FindClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public FindClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindOrderActivity.start(activity, activity.getPageTag());
    }
}
