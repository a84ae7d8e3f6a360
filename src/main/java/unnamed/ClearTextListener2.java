package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

public class ClearTextListener2 implements View.OnClickListener {
    public final PhoneLoginActivity activity;
    public ClearTextListener2(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }

    @Override
    public void onClick(View view) {
        // Clears the phone number field held by the activity.
        PhoneLoginActivity.getPhoneEdit(activity).setText("");
    }
}
