package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.SignInDialog;

/**
 * Taps on the popup itself stay there, so they don't reach the closing background.
 */
public class SignFrameClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignFrameClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
