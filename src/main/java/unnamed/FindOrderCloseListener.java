/*
 * Dismisses the dialog held by the find-order activity when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;

public class FindOrderCloseListener implements View.OnClickListener {
  public final FindOrderActivity activity;

  public FindOrderCloseListener(FindOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    FindOrderActivity.getDialog(activity).dismiss();
  }
}
