/*
 * Switches the main activity to the tab at index 3 when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ThtMainActivity;

public class MainTabClickListener implements View.OnClickListener {
  public final ThtMainActivity activity;

  public MainTabClickListener(ThtMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ThtMainActivity.selectTab(activity, 3);
  }
}
