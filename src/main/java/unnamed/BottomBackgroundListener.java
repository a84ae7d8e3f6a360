package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * The sheet's own background keeps its taps.
 */
public class BottomBackgroundListener implements View.OnClickListener {
    public final BottomWebDialog dialog;

    public BottomBackgroundListener(BottomWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Taps on the sheet itself must not reach the dim layer behind it, which closes the sheet.
    }
}
