/*
 * Closes the calling screen: a tap finishes the held CallingActivity, with no other state change
 * or event.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.CallingActivity;

/**
 * The close button of the calling screen.
 */
public class CallingCloseClickListener implements View.OnClickListener {
    public final CallingActivity activity;

    public CallingCloseClickListener(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
