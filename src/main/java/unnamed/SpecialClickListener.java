/*
 * Click listener that hides the special activity's share panel by setting its shareRoot view to
 * GONE.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SpecialActivity;

public class SpecialClickListener implements View.OnClickListener {

    public final SpecialActivity activity;

    public SpecialClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareRoot.setVisibility(View.GONE);
    }
}
