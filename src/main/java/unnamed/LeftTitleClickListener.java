/*
 * Click handler for the left title on the goods-detail page that jumps the list back to its top
 * and resets the title bar to its first state.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class LeftTitleClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public LeftTitleClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The jump to item 0 is not animated; the tab style, the two title layers' alpha and both
        // title texts are then set directly to match that top position.
        NewGoodDetailActivity.accessRecyclerView(activity).scrollToPosition(0);
        NewGoodDetailActivity.accessSwitchTabStyle(activity,0);
        NewGoodDetailActivity.accessTitleHolder(activity).titleRoot1.setAlpha(1f);
        NewGoodDetailActivity.accessTitleHolder(activity).titleRoot2.setAlpha(0f);
        NewGoodDetailActivity.accessTitleHolder(activity).leftTitleText.setEnabled(false);
        NewGoodDetailActivity.accessTitleHolder(activity).rightTitleText.setEnabled(false);
    }
}
