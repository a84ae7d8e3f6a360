/*
 * Lets the no-network view retry by asking the coin goods detail activity to load its data again,
 * passing true.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

public class IntegralNoNetClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public IntegralNoNetClickListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(true);
    }
}
