/*
 * Each click moves a guide dialog on to its next image, and dismisses the dialog once the last
 * image is already showing.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.GuideDialog;

public class NextStepClickListener implements View.OnClickListener {
    public final GuideDialog dialog;

    public NextStepClickListener(GuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With three images, a click at index 0 or 1 bumps the index and shows image 1 or 2; a
        // click at index 2 closes the dialog.
        if (GuideDialog.getCurrentIndex(dialog) < GuideDialog.getDrawIds(dialog).size() - 1) {
            GuideDialog.getAndIncrementIndex(dialog);
            GuideDialog.showGuideImage(dialog, false, ((Integer) GuideDialog.getDrawIds(dialog).get(GuideDialog.getCurrentIndex(dialog))).intValue());
        } else {
            dialog.dismiss();
        }
    }
}
