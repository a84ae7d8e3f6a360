/*
 * Focus handler for the phone field. On gaining focus, the clear icon's visibility is recomputed
 * from the current text; on losing focus, the icon is hidden.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

/**
 * The phone field's clear icon shows only while the field has focus and text.
 */
public class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    public final PhoneLoginActivity activity;

    public PhoneFocusChangeListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PhoneLoginActivity.callUpdateClearVisibility(activity, PhoneLoginActivity.getPhoneEdit(activity).getText(), PhoneLoginActivity.getClearPhoneView(activity));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            PhoneLoginActivity.getClearPhoneView(activity).setVisibility(View.INVISIBLE);
        }
    }
}
