/*
 * Text watcher that shows the clear icon of a ClearEditText while it holds text and hides it once
 * the text is empty; only onTextChanged acts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.shy.andbase.widget.ClearEditText;

public class ClearEditTextWatcher implements TextWatcher {
    public final ClearEditText editText;

    public ClearEditTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes are ignored while the field lacks focus, so text set on an unfocused field
        // leaves the icon as it was.
        if (editText.isFocused()) {
            editText.setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
