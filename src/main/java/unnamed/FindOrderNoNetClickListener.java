package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.FindOrderActivity;

/**
 * Retry of the find-order page after a failed load.
 */
public class FindOrderNoNetClickListener implements View.OnClickListener {
    public final FindOrderActivity activity;

    public FindOrderNoNetClickListener(FindOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindOrderActivity.reload(activity);
    }
}
