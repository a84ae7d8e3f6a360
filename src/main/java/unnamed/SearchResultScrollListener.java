/*
 * On each scroll of the search results list it does three things: it starts the next page load
 * near the bottom, shows or hides a go-to-top view, and posts an exposure event for each visible
 * goods item not reported before. Page loads are guarded by comparing the activity's page number
 * with a stored scroll offset. Exposure events are deduplicated through the activity's set of
 * selected ids.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.SearchResultActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

public class SearchResultScrollListener extends RecyclerView.OnScrollListener {

    public final SearchResultActivity activity;

    public SearchResultScrollListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();  //第一个可见的view的位置
        int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();   //最后一个可见的view的位置
        // A load starts when the last visible position is within the final two items, the content
        // scrolled forward (dy > 0) and more data is flagged; with 20 items, last position 18
        // qualifies.
        if (lastPos >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0 && SearchResultActivity.isHasMore(activity)) {  //是否滑动到了最后一个item，而且是向上滑动
            if (SearchResultActivity.getPageNo(activity) != 0) {
                if (SearchResultActivity.getPageNo(activity) == SearchResultActivity.getScrollOffset(activity)) { //是否已经加载过了，如果没有加载过进行下一页，否则不加载
                    return;
                }
            }
            // Storing the page number before loading makes later scroll events on the same page
            // return at the check above; page 0 bypasses that check.
            SearchResultActivity.setScrollOffset(activity, SearchResultActivity.getPageNo(activity));
            SearchResultActivity.loadDataStatic(activity);  //到达底部，加载下一页
        }
        if (firstPos >= 10) {
            SearchResultActivity.getGotopView(activity).setVisibility(View.VISIBLE);
        } else {
            SearchResultActivity.getGotopView(activity).setVisibility(View.GONE);
        }

        int headerCount = SearchResultActivity.getGoodsAdapter(activity).getHeaderLayoutCount();
        // Adapter positions count header rows; subtracting them gives data indexes, so first
        // position 3 with 1 header becomes data index 2.
        int firstVisibleItem = firstPos - headerCount;
        if (firstVisibleItem < 0) {
            firstVisibleItem = 0;
        }
        int lastVisibleItem = lastPos - headerCount;
        if (lastVisibleItem >= SearchResultActivity.getGoodsAdapter(activity).getData().size()) {
            lastVisibleItem = SearchResultActivity.getGoodsAdapter(activity).getData().size() - 1;
        }
        if (lastVisibleItem >= 0 && SearchResultActivity.getGoodsAdapter(activity).getData().size() > 0) {
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                GoodsBean bean = (GoodsBean) SearchResultActivity.getGoodsAdapter(activity).getData().get(i);
                // Set.add returns false for an id already present, so each item is posted at most
                // once while the set keeps it; position is reported 1-based.
                boolean shouldPost = SearchResultActivity.getSelectedIds(activity).add("good_" + bean.tb_item_id);
                if (shouldPost) {
                    PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(SearchResultActivity.pageName, activity.pageId, "0", activity.sourcePage, "1");
                    PostEventUtils.EventParams params = new PostEventUtils.EventParams();
                    params.position = String.valueOf(i + 1);
                    params.itemid = bean.tb_item_id;
                    PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "goods", params);
                    PostEventUtils.broadcastEvent(activity, item);
                }
            }
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
