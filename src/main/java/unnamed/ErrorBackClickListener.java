package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The back icon of the error page leaves the page.
 */
public class ErrorBackClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public ErrorBackClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
