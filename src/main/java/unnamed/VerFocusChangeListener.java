/*
 * Focus listener for the verify-code field. On gaining focus it lets the activity's
 * clear-visibility helper decide from the field's current text. On losing focus it hides the clear
 * icon outright as INVISIBLE, so the layout keeps its space.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneLoginActivity;

/**
 * The code field's clear icon shows only while the field has focus and text.
 */
public class VerFocusChangeListener implements View.OnFocusChangeListener {
    public final PhoneLoginActivity activity;

    public VerFocusChangeListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PhoneLoginActivity.callUpdateClearVisibility(activity, PhoneLoginActivity.getVerEdit(activity).getText(), PhoneLoginActivity.getClearVerView(activity));
        } else {
            PhoneLoginActivity.getClearVerView(activity).setVisibility(View.INVISIBLE);
        }
    }
}
