/*
 * Home fragment's handler for a popup tap in its PicDialog. It posts a "popup" event labeled with
 * the fragment's page, session and source page. It then raises the stored show count for that
 * popup id and clears the pending flag. Finally it fades the dialog out and opens the jump_url.
 */
package unnamed;

import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.uisdk.weight.PicDialog;

/**
 * The home page's answer to a tapped popup: reports the click, counts the popup as shown, fades
 * the dialog out and opens the popup's jump_url.
 */
public class PicPopupClickListener implements PicDialog.OnPopupClickListener {
    public final IndexAppFragment fragment;

    public PicPopupClickListener(IndexAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPopupClick(PopupsBean popupsBean) {
        PostEventUtils.EventHeader header = new PostEventUtils.EventHeader(fragment.getPageName(), fragment.getSessionStamp(), "0", fragment.sourcePage, "2");
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        params.ad_id = String.valueOf(popupsBean.popup_id);
        PostEventUtils.postEvent(new PostEventUtils.EventItem(header, "popup", params), true);
        AppConfigManager config = AppConfigManager.getInstance();
        // Read-then-write increment: a popup already counted twice goes from 2 to 3.
        config.setPopupShowCount(popupsBean.popup_id, config.getPopupShowCount(popupsBean.popup_id) + 1);
        config.setPopupPending(false);
        // picDialog may be null; the url opens either way.
        if (fragment.picDialog != null) {
            fragment.picDialog.fadeOut();
        }
        AppRouter.openUrl(fragment.getActivity(), popupsBean.jump_url, fragment.getPageName());
    }

    /**
     * Popup changes need no action here.
     */
    @Override
    public void onPopupChange(PopupsBean selectedPopup, boolean prevSameWithCurrent) {
    }
}
