/*
 * On click, restyles the activity's tabs for index 1, then moves its view pager to page 1, so the
 * highlighted tab and the shown page stay in step.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneActivity;

public class ContactsTabClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    // constructor
    public ContactsTabClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        PhoneActivity.updateTabStyle(activity, 1);
        PhoneActivity.getViewPager(activity).setCurrentItem(1);
    }
}
