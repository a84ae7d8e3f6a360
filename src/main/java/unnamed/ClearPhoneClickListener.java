/*
 * Clear button for the phone login screen's number field; only that field is emptied, and the
 * verify code field is left untouched.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

public class ClearPhoneClickListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;
    public ClearPhoneClickListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }

    @Override
    public void onClick(View view) {
        // Clears the phone number field held by the activity.
        PhoneLoginActivity.getPhoneEdit(activity).setText("");
    }
}
