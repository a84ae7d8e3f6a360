package unnamed;

import android.view.View;

/**
 * Taps on the page's frame stay there, so they don't reach the closing background.
 */
public class WebDialogBackgroundClickListener implements View.OnClickListener {
    public final WebDialog dialog;

    public WebDialogBackgroundClickListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
