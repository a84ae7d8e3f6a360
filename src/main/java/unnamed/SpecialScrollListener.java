/*
 * Scroll listener for SpecialActivity's goods list that does three things on every scroll. It
 * shows or hides the go-to-top view around a position threshold, requests the next page as the
 * list nears its end, and sends one exposure event per newly seen goods item. It reads and writes
 * the activity's fields directly. dataLoaded works as a gate: it is cleared before a page request,
 * and no further request is made until it is true again.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

public class SpecialScrollListener extends RecyclerView.OnScrollListener {

    public final SpecialActivity activity;

    public SpecialScrollListener(SpecialActivity activity) {
        this.activity = activity;
    }

    public void showFloatingView() {
        activity.goTopView.setVisibility(View.VISIBLE);
    }

    public void hideFloatingView() {
        activity.goTopView.setVisibility(View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Despite the variable name, findFirstVisibleItemPosition also counts partly visible
        // items; both positions include adapter header rows.
        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) activity.goodsRecycler.getLayoutManager()).findFirstVisibleItemPosition();  //当前屏幕看见的子项的position
        int lastItemPosition = ((LinearLayoutManager) activity.goodsRecycler.getLayoutManager()).findLastVisibleItemPosition();//当前屏幕看见的子项的position
        int visibleItemCount = activity.goodsRecycler.getLayoutManager().getItemCount(); //当前RecyclerView的所有子项的个数


        // 滚动到12的时候显示，往回滚到12以下的时候就不显示
        // 0-1-2-.....-10-11-12
        if (recyclerView.canScrollVertically(RecyclerView.NO_POSITION) && recyclerView.canScrollVertically(1)) {
            // The toggle runs only while the list can scroll both ways, since NO_POSITION equals
            // -1 and acts here as the upward direction. The threshold is 10 with a header and 12
            // without. E.g. with a header, a last visible position of 11 on a forward scroll shows
            // the view, and it is hidden on the way back only below 10.
            if (dy < 0) {
                if (lastItemPosition < (activity.goodsAdapter.getHeaderLayoutCount() != 0 ? 10 : 12)) {
                    hideFloatingView();
                }
            } else if (dy > 0) {
                // 向上滚动
                if (lastItemPosition >= (activity.goodsAdapter.getHeaderLayoutCount() != 0 ? 10 : 12)) {
                    showFloatingView();
                }
            }
        }


        // "Near the end" means the last visible position is within two of the total count, e.g. 18
        // of 20. dy > 0 limits this to forward scrolls.
        if (lastItemPosition >= visibleItemCount - 2 && dy > 0) {   //判断RecyclerView是否滑动到底部了，并且是向上滑动
            if (activity.dataLoaded) {
                // dataLoaded is cleared even when hasMore is false, so no later request happens
                // until something sets it back.
                activity.dataLoaded = false;
                if (activity.hasMore) {
                    // pageNum is advanced before getPageIndex is read for the load call.
                    activity.pageNum++;
                    ((SpecialPresenter) SpecialActivity.getPresenter(activity)).loadSpecialList(activity.getIntent().getStringExtra("special_id"), SpecialActivity.getPageIndex(activity));
                }
            }
        }


        // 处理数据，获取当前显示是哪些数据
        int headerCount = activity.goodsAdapter.getHeaderLayoutCount();
        // Converts adapter positions to data indexes by subtracting header rows, clamping the
        // first index at 0 and the last at the final data index. E.g. one header, positions 0 to 5
        // and 4 data items give indexes 0 to 3.
        firstCompletelyVisibleItemPosition -= headerCount;
        firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition < 0 ? 0 : firstCompletelyVisibleItemPosition;

        lastItemPosition -= headerCount;
        lastItemPosition = lastItemPosition >= activity.goodsAdapter.getData().size() ? activity.goodsAdapter.getData().size() - 1 : lastItemPosition;
        // A negative last index, as when only headers are visible or the data is empty, skips the
        // event loop.
        if (lastItemPosition >= 0) {
            if (activity.goodsAdapter.getData().size() > 0) {

                for (int i=firstCompletelyVisibleItemPosition ; i <= lastItemPosition; i++) {
                    GoodsBean data = (GoodsBean) activity.goodsAdapter.getData().get(i);
                    // add returns false when the "good__" plus tb_item_id key is already held, so
                    // each item is reported at most once.
                    if (SpecialActivity.getAddedGoodsIds(activity).add("good__" + data.tb_item_id)) {
                        PostEventUtils.EventHeader nextHeader = new PostEventUtils.EventHeader(SpecialActivity.mallId, activity.pageId, "0", activity.sourcePage, "1");
                        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
                        // The reported position is 1-based: data index 0 is sent as "1".
                        params.position = String.valueOf(i + 1);
                        params.itemid = data.tb_item_id;
                        params.mallid = SpecialActivity.getSpecialId(activity);
                        PostEventUtils.broadcastEvent(activity, new PostEventUtils.EventItem(nextHeader, "goods", params));
                    }
                }

            }
        }


        super.onScrolled(recyclerView, dx, dy);
    }
}
