/*
 * When a goods row on SpecialActivity is tapped, opens the item through AppRouter with the
 * activity's page tag and then posts a "goods" event. The event header takes the static mallId
 * plus the activity's pageId and sourcePage.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

/**
 * Opens a tapped goods item and reports the tap with its 1-based position.
 */
public class SpecialItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SpecialActivity activity;

    public SpecialItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's data at the tapped position. The data must hold
        // GoodsBean entries or the cast throws.
        GoodsBean goods = (GoodsBean) adapter.getData().get(position);
        AppRouter.openUrl(activity, goods.jump_url, activity.getPageTag());
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(SpecialActivity.mallId, activity.pageId, "1", activity.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // The adapter position is 0-based; for example, the first row, at position 0, is reported
        // as "1".
        params.position = String.valueOf(position + 1);
        params.itemid = goods.tb_item_id;
        // mallid in the params is the special's id, while the header uses the static
        // SpecialActivity.mallId.
        params.mallid = SpecialActivity.getSpecialId(activity);
        PostEventUtils.postEvent(new PostEventUtils.EventItem(header, "goods", params), true);
    }
}
