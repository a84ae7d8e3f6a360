package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.ThtMainActivity;

/**
 * The main screen's no-network text: asks for the start data again.
 */
public class NoNetClickListener implements View.OnClickListener {
    public final ThtMainActivity activity;

    public NoNetClickListener(ThtMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThtMainActivity.requestStartData(activity);
    }
}
