/*
 * Hides the share panel of the shop detail page whenever the view this listener is attached to is
 * tapped; the listener keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * A tap beside the share panel closes it.
 */
public class ShopShareRootClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ShopShareRootClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.my_share_root.setVisibility(View.GONE);
    }
}
