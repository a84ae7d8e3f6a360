/*
 * Opens the review list overlay when the review block is clicked, unless the activity judges the
 * click a too-quick repeat.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The review block opens the review list overlay.
 */
public class EvalClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public EvalClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A second tap that follows too quickly is ignored, so the overlay is not loaded twice.
        if (!NewGoodDetailActivity.accessIsFastClickForEval(activity)) {
            NewGoodDetailActivity.accessLoadEvalWeb(activity);
        }
    }
}
