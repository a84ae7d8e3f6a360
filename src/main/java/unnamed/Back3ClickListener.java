package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The back icon of the review overlay closes the overlay.
 */
public class Back3ClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public Back3ClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewGoodDetailActivity.accessHideEvalWeb(activity);
    }
}
