package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

/**
 * The back arrow of the invite screen: closes it.
 */
public class InviteBackClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public InviteBackClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
