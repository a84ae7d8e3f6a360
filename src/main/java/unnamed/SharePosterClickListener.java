package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * "Share poster": opens the share sheet for sharing the current poster card as a picture
 * (shareType 1).
 */
public class SharePosterClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public SharePosterClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteShareActivity.showShare(activity, 1);
    }
}
