/*
 * Click handler that switches the main activity's tab through ThtMainActivity.selectTab. The
 * clicked view is ignored, so any view it is attached to behaves the same.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ThtMainActivity;

public class GuideTabClickListener implements View.OnClickListener {
    public final ThtMainActivity activity;

    // constructor
    public GuideTabClickListener(ThtMainActivity activity) {
        this.activity = activity;
    }

    // implements View.OnClickListener
    @Override
    public void onClick(View v) {
        // Every click selects tab index 2.
        ThtMainActivity.selectTab(activity, 2);
    }
}
