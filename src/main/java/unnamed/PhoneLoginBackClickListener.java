/*
 * Back button of the phone login page: it finishes the activity, leaving the page.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

public class PhoneLoginBackClickListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;

    public PhoneLoginBackClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
