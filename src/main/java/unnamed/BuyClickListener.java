/*
 * Handles a tap on a promoted item's buy button. It opens the item's jump_url through AppRouter
 * under the activity's page tag, then posts a "buynow" event. The event header carries the mall
 * and page ids, and its parameters give position 0, the item's tb_item_id and the special id.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

/**
 * The promoted item's buy button: opens the item and reports "buynow".
 */
public class BuyClickListener implements View.OnClickListener {
    public final SpecialActivity activity;
    public final GoodsBean goods;

    public BuyClickListener(SpecialActivity activity, GoodsBean goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        AppRouter.openUrl(activity, goods.jump_url, activity.getPageTag());
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(SpecialActivity.mallId, activity.pageId, "1", activity.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // Always 0, because the listener holds a single goods bean rather than a list row.
        params.position = String.valueOf(0);
        params.itemid = goods.tb_item_id;
        params.mallid = SpecialActivity.getSpecialId(activity);
        PostEventUtils.postEvent(new PostEventUtils.EventItem(header, "buynow", params), true);
    }
}
