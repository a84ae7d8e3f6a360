/*
 * Acknowledge button of BottomWebDialog. Like the close icon, it calls hideAnimated instead of
 * dismissing at once.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.BottomWebDialog;

/**
 * "我知道了" slides the sheet away.
 */
public class BottomKnowListener implements View.OnClickListener {
    public final BottomWebDialog dialog;

    public BottomKnowListener(BottomWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideAnimated();
    }
}
