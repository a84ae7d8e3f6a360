/*
 * Each click hides the activity's my_share_root with GONE, which also drops it from layout so the
 * space it took is freed.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ShopDetailActivity;

public class ShopDetailCloseListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public ShopDetailCloseListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.my_share_root.setVisibility(View.GONE);
    }
}
