package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.ClipSearchDialog;

import java.io.Serializable;

/**
 * "More" opens the search result page of the clip text (jump_more_url) and closes the dialog.
 */
public class ClipMoreClickListener implements View.OnClickListener {
    public final ClipSearchDialog dialog;
    public final Serializable data;

    public ClipMoreClickListener(ClipSearchDialog dialog, Serializable data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ClipSearchDialog.ClipSearchBean bean = (ClipSearchDialog.ClipSearchBean) data;
        AppRouter.openUrl(ClipSearchDialog.getHostContext(dialog), bean.jump_more_url, ClipSearchDialog.getPageName(dialog));
        dialog.dismiss();
    }
}
