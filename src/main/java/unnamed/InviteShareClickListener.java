/*
 * Click listener that calls InviteShareActivity.reloadData on the held activity each time its view
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.InviteShareActivity;

public class InviteShareClickListener implements View.OnClickListener {
    public final InviteShareActivity activity;

    public InviteShareClickListener(InviteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InviteShareActivity.reloadData(activity);
    }
}
