/*
 * On click, opens OrderActivity from the find-order screen, passing FindOrderActivity's page name
 * as the source and 1 as the third argument.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;
import com.galnonor.uisdk.activity.OrderActivity;

public class OrderButtonListener implements View.OnClickListener {
    public final FindOrderActivity activity;

    // constructor
    public OrderButtonListener (FindOrderActivity activity) {
        this.activity = activity;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        OrderActivity.start(activity, FindOrderActivity.pageName, 1);
    }
}
