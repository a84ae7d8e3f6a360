/*
 * Close handler for a ClipSearchDialog. It posts a "close" event whose header carries the dialog's
 * page name, source and id, with empty params, and then hides the dialog with its animation.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.ClipSearchDialog;

public class ClipSearchDismissListener implements View.OnClickListener {
    public final ClipSearchDialog dialog;

    public ClipSearchDismissListener(ClipSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(ClipSearchDialog.getPageName(dialog), ClipSearchDialog.getPageSource(dialog), "1", ClipSearchDialog.getPageId(dialog), "2");

        PostEventUtils.EventParams params = new PostEventUtils.EventParams();

        PostEventUtils.EventItem item = new PostEventUtils.EventItem(header, "close", params);

        PostEventUtils.postEvent(item, true);

        dialog.hideAnimated();
    }
}
