package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.CommonDialog;

/**
 * Taps on the card itself are taken here, so they do not reach the background.
 */
public class CommonContentListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonContentListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
