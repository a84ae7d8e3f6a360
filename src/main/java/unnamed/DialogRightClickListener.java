package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.PhoneActivity;

/**
 * "赚话费" of the not-enough-minutes dialog: closes it and goes to earn minutes.
 */
public class DialogRightClickListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public DialogRightClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PhoneActivity.getTipDialog(activity) != null) {
            PhoneActivity.getTipDialog(activity).dismiss();
        }
        new ExchangeClickListener(activity).onClick(v);
    }
}
