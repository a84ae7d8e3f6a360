/*
 * On click, scrolls the activity's RecyclerView up by the activity's reported scroll distance; a
 * distance of 800 moves the list 800 pixels back toward the top.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

public class ScrollToTopClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public ScrollToTopClickListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int dis = activity.getScrollDistance();
        IntegralGoodDetailActivity.getRecyclerView(activity).scrollBy(0, -dis);
    }
}
