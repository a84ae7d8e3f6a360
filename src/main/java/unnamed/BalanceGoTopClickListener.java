package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.BalanceConversionActivity;

/**
 * Back to the first row; the scroll listener then puts the top image back.
 */
public class BalanceGoTopClickListener implements View.OnClickListener {
    public final BalanceConversionActivity activity;

    public BalanceGoTopClickListener(BalanceConversionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BalanceConversionActivity.getRecyclerView(activity).scrollToPosition(0);
        v.setVisibility(View.GONE);
    }
}
