/*
 * Opens the order page's help URL through AppRouter when clicked, passing the activity's page tag.
 * A null or empty URL makes the click do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.galnonor.uisdk.activity.OrderActivity;

public class OrderClickListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(OrderActivity.getHelpUrl(activity)))
            AppRouter.openUrl(activity, OrderActivity.getHelpUrl(activity), activity.getPageTag());
    }
}
