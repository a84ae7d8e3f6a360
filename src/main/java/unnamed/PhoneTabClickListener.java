/*
 * Click handler that switches the PhoneActivity to its first tab, updating the tab styling for
 * index 0 before moving the view pager to page 0, so that style and page stay in step.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneActivity;

public class PhoneTabClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public PhoneTabClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneActivity.updateTabStyle(activity, 0);
        PhoneActivity.getViewPager(activity).setCurrentItem(0);
    }
}
