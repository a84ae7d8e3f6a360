/*
 * Handles a tap on a goods row of the clip search dialog. It builds an event header from the
 * dialog's page name, source and id, and posts an "item" event with the row position and item_id.
 * It then opens the goods' jump_url through AppRouter with the dialog's activity context.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.ClipSearchDialog;

/**
 * A tapped goods row reports a click event and opens the goods' jump_url; the dialog stays.
 */
public class ClipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ClipSearchDialog dialog;

    public ClipItemClickListener(ClipSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        GoodsBean goodsBean = (GoodsBean) baseQuickAdapter.getData().get(i);
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(ClipSearchDialog.getPageName(dialog), ClipSearchDialog.getPageSource(dialog), "0", ClipSearchDialog.getPageId(dialog), "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // Row 0 reports position "1".
        params.position = String.valueOf(i + 1);
        params.itemid = goodsBean.item_id;
        PostEventUtils.postEvent(new PostEventUtils.EventItem(header, "item", params), true);
        AppRouter.openUrl(ClipSearchDialog.getActivityContext(dialog), goodsBean.jump_url, ClipSearchDialog.getPageName(dialog));
    }
}
