package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;

/**
 * The title bar lies over the list: a tap on its empty part is taken here so it does not open
 * what lies below it.
 */
public class TitleBarClickListener implements View.OnClickListener {
    public final IntegralGoodDetailActivity activity;

    public TitleBarClickListener(IntegralGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
