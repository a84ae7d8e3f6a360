/*
 * Scrolls the goods detail list so the description block lands just below the title bar, then
 * switches the title tabs to style 1. A tap does nothing while the description view is absent.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The "detail" tab of the title bar.
 */
public class RightTitleClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public RightTitleClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Scrolls the description (webRoot) up under the title bar.
        View webRoot = NewGoodDetailActivity.accessWebRoot(activity);
        if (webRoot == null) {
            return;
        }
        int[] webLocation = new int[2];
        webRoot.getLocationInWindow(webLocation);
        View titleBar = NewGoodDetailActivity.accessTitleHolder(activity).titleRoot2;
        int[] titleLocation = new int[2];
        titleBar.getLocationInWindow(titleLocation);
        // Both positions are window coordinates, so the difference minus the bar height is the
        // distance to scroll; e.g. web top 1500, bar top 0, bar height 150 scrolls by 1350.
        NewGoodDetailActivity.accessRecyclerView(activity).scrollBy(0, webLocation[1] - titleLocation[1] - titleBar.getHeight());
        NewGoodDetailActivity.accessSwitchTabStyle(activity, 1);
    }
}
