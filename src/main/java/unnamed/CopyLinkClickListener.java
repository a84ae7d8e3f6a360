package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * The invite page's copy-link entry of the share panel.
 */
public class CopyLinkClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public CopyLinkClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InviteShareActivity.copyLink(activity);
    }
}
