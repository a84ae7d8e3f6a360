/*
 * Closes the find-order dialog when its confirm button is tapped, looking the dialog up on the
 * activity at click time rather than holding it.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;

/**
 * "我知道了" of the find-order dialog.
 */
public class DialogConfirmListener implements View.OnClickListener {
    public final FindOrderActivity activity;

    public DialogConfirmListener(FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindOrderActivity.getDialog(activity).dismiss();
    }
}
