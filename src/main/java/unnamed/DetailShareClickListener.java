package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The title bar's share icons open the share board.
 */
public class DetailShareClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public DetailShareClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
