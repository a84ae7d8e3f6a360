/*
 * Click handler that sends the main activity to its home tab through the activity's static
 * selectTab helper; the clicked view itself is not consulted.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ThtMainActivity;

public class IndexTabClickListener implements View.OnClickListener {
    public final ThtMainActivity activity;

    public IndexTabClickListener(ThtMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any click selects the home tab at index 0.
        ThtMainActivity.selectTab(activity, 0);
    }
}
