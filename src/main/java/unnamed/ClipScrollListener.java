/*
 * On each scroll of the clip search dialog's goods list, shows or hides the top shadow and sends
 * one exposure event for each goods row that has newly come into view. Which rows have been
 * reported is kept in the dialog's reported-keys set, so the once-per-item rule holds across all
 * scrolls of that dialog.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.adapter.GoodsAdapter;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.ClipSearchDialog;

import java.util.List;

/**
 * Shows the top shadow once the list is scrolled, and reports each goods row that comes into
 * view once per dialog (exposure event "item").
 */
public class ClipScrollListener extends RecyclerView.OnScrollListener {
    public final ClipSearchDialog dialog;
    public final LinearLayoutManager layoutManager;

    public ClipScrollListener(ClipSearchDialog dialog, LinearLayoutManager layoutManager) {
        this.dialog = dialog;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(-1) is true once the list has left its top, so the shadow shows only
        // while content sits above the visible area.
        ClipSearchDialog.getShadowView(dialog).setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);

        GoodsAdapter adapter = ClipSearchDialog.getGoodsAdapter(dialog);
        List<GoodsBean> data = adapter.getData();
        int headerCount = adapter.getHeaderLayoutCount();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // An empty or not yet laid-out list gives NO_POSITION; returning here skips the loop.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int position = first; position <= last; position++) {
            // Adapter positions count header rows first, so subtracting them gives the data index;
            // rows outside the data, such as headers, are skipped. Example: with one header,
            // position 3 maps to index 2.
            int index = position - headerCount;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            GoodsBean bean = data.get(index);
            // Set.add returns false for a key already present, so each item_id is reported only
            // the first time it shows, and two rows with the same item_id are reported once.
            if (ClipSearchDialog.getReportedKeys(dialog).add("item_" + bean.item_id)) {
                PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(ClipSearchDialog.getPageName(dialog), ClipSearchDialog.getPageSource(dialog), "0", ClipSearchDialog.getPageId(dialog), "1");
                PostEventUtils.EventParams params = new PostEventUtils.EventParams();
                // The position is sent 1-based: index 2 goes out as "3".
                params.position = String.valueOf(index + 1);
                params.itemid = bean.item_id;
                PostEventUtils.broadcastEvent(ClipSearchDialog.getOwnerContext(dialog), new PostEventUtils.EventItem(header, "item", params));
            }
        }
    }
}
