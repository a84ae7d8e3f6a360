package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * A tap on the invite page's share panel background hides the panel.
 */
public class ShareRootClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public ShareRootClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteShareActivity.hideShare(activity);
    }
}
