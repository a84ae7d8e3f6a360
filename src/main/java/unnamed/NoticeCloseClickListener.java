package unnamed;

import android.view.View;

import com.galnonor.uisdk.weight.NoticeDialog;

/**
 * The close button and the dimmed background close the notice.
 */
public class NoticeCloseClickListener implements View.OnClickListener {
    public final NoticeDialog dialog;

    public NoticeCloseClickListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
