package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SpecialActivity;

/**
 * The topic picture carries no link: a tap on it is taken and does nothing.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final SpecialActivity activity;

    public HeaderClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
