/*
 * Closes the settings activity when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.UserSettingActivity;

public class FinishOnClickListener implements View.OnClickListener {

    public final UserSettingActivity activity;

    public FinishOnClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
