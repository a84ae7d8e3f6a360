package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * A tap on the review overlay's own background closes it.
 */
public class EvalAllClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public EvalAllClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewGoodDetailActivity.accessHideEvalWeb(activity);
    }
}
