/*
 * Keeps a reference to a ClickHost but does nothing when its view is clicked.
 */
package unnamed;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public final ClickHost handler;

    public EmptyClickListener(ClickHost handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
    }
}
