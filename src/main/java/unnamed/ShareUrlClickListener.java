package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * "Share link": opens the share sheet for sharing share_url (shareType 0).
 */
public class ShareUrlClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public ShareUrlClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteShareActivity.showShare(activity, 0);
    }
}
