/*
 * Bridge from the dialog's PopAdapter item taps to the dialog's popup click listener.
 */
package unnamed;

import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.galnonor.uisdk.adapter.PopAdapter;
import com.galnonor.uisdk.weight.PicDialog;

/**
 * Passes a tapped popup of the dialog's list to the dialog's popup listener.
 */
public class PicItemClickListener implements PopAdapter.OnItemClickListener {
    public final PicDialog dialog;

    public PicItemClickListener(PicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(PopupsBean popupsBean) {
        // The one-argument form delegates with isAutoHref false, so both forms end in the same
        // call.
        onItemClick(popupsBean, false);
    }

    @Override
    public void onItemClick(PopupsBean popupsBean, boolean isAutoHref) {
        // isAutoHref is ignored, and taps are dropped while the dialog has no listener set.
        if (PicDialog.getOnPopupClickListener(dialog) != null) {
            PicDialog.getOnPopupClickListener(dialog).onPopupClick(popupsBean);
        }
    }
}
