/*
 * No-op click handler on the bind-fail message. Because a listener is set, the view consumes its
 * taps there.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BindFailDialog;

/**
 * Taps on the message itself stay there.
 */
public class BindFailContentClickListener implements View.OnClickListener {
    public final BindFailDialog dialog;

    public BindFailContentClickListener(BindFailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
