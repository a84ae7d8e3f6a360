/*
 * Text watcher on the phone field; only afterTextChanged acts, once per edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

/**
 * Phone field edits: the login button and the clear icon follow the text.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final PhoneLoginActivity activity;

    public PhoneTextWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The login state is refreshed first; then the clear icon follows the new text s, using
        // the same helper the focus listener calls.
        PhoneLoginActivity.callRefreshLoginState(activity);
        PhoneLoginActivity.callUpdateClearVisibility(activity, s, PhoneLoginActivity.getClearPhoneView(activity));
    }
}
