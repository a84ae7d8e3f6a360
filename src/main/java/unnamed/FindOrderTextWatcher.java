/*
 * Watches the order-number input. The activity's findOrderButton drops to half opacity while the
 * text is blank and goes back to full opacity otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galnonor.uisdk.activity.FindOrderActivity;

/**
 * The find button looks enabled only while an order number is typed.
 */
public class FindOrderTextWatcher implements TextWatcher {
    public final FindOrderActivity activity;

    public FindOrderTextWatcher(FindOrderActivity activity) {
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
        // Only the alpha changes here. Input of only spaces, such as "  ", trims to empty and
        // gives 0.5.
        activity.findOrderButton.setAlpha(s.toString().trim().isEmpty() ? 0.5f : 1f);
    }
}
