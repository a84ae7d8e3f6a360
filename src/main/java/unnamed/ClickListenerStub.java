/*
 * Click listener tied to a ClickListenerOwner whose onClick is empty, so taps have no effect.
 */
package unnamed;

import android.view.View;

public class ClickListenerStub implements View.OnClickListener {
    public final ClickListenerOwner outer;

    public ClickListenerStub(ClickListenerOwner outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {

    }
}
