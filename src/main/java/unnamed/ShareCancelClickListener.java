package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * "Cancel" of the invite share sheet: hides the sheet.
 */
public class ShareCancelClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public ShareCancelClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteShareActivity.hideShare(activity);
    }
}
