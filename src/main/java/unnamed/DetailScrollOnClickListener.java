package unnamed;

import android.view.View;

import android.support.v7.widget.LinearLayoutManager;
import com.galnonor.uisdk.activity.ShopDetailActivity;

/**
 * The "detail" tab of the title bar scrolls to the description.
 */
public class DetailScrollOnClickListener implements View.OnClickListener {
    public final ShopDetailActivity activity;

    public DetailScrollOnClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The description is the third header (banner, shop, description).
        ((LinearLayoutManager) activity.rc_index_goods_detail.getLayoutManager()).scrollToPositionWithOffset(2, activity.toolbarRoot.getHeight());
        ShopDetailActivity.callUpdateTabStyle(activity, 1);
    }
}
