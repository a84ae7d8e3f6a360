/*
 * Finishes the IntegralGoodDetailActivity it was built with whenever the view it listens to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

public class IntegralDetailCloseListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public IntegralDetailCloseListener(IntegralGoodDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
