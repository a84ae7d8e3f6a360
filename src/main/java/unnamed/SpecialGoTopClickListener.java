/*
 * The go-to-top button of SpecialActivity jumps the goods list to position 0 without smooth
 * scrolling, then hides itself.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SpecialActivity;

public class SpecialGoTopClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public SpecialGoTopClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodsRecycler.scrollToPosition(0);
        activity.goTopView.setVisibility(View.GONE);
    }
}
