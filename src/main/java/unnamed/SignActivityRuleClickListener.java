/*
 * Wires a rule button of the sign-in activity to the rule dialog. The listener holds only the
 * activity and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SignIndexActivity;

public class SignActivityRuleClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;

    public SignActivityRuleClickListener(SignIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click delegates to the static SignIndexActivity.openSignRule helper.
     */
    @Override
    public void onClick(View view) {
        SignIndexActivity.openSignRuleDialog(activity);
    }
}
