/*
 * Empties the dialog's edit field on each click, reaching it through BindAccountDialog's static
 * getEditText accessor.
 */
package unnamed;

import android.view.View;

public class ClearTextListener implements View.OnClickListener {
    public final BindAccountDialog view;

    // constructor
    public ClearTextListener(BindAccountDialog view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BindAccountDialog.getEditText(view).setText("");
    }
}
