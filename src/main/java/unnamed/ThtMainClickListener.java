/*
 * Click handler that selects tab index 1 in its ThtMainActivity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ThtMainActivity;

public class ThtMainClickListener implements View.OnClickListener {
    public final ThtMainActivity activity;

    public ThtMainClickListener(ThtMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThtMainActivity.selectTab(activity, 1);
    }
}
