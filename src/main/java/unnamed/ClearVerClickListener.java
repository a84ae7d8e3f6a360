/*
 * Clear button for the phone login screen's verify code field; the phone number field is left as
 * it is.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

public class ClearVerClickListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;

    public ClearVerClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clears the verify code field held by the activity.
        PhoneLoginActivity.getVerEdit(activity).setText("");
    }
}
