package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class NewGoodDetailClickListener2 implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public NewGoodDetailClickListener2(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets the page to its top state: list at item 0, tab style 0, transparent bar opaque, solid
     * bar hidden, both tabs disabled.
     */
    @Override
    public void onClick(View v) {
        NewGoodDetailActivity.getRecyclerView(activity).scrollToPosition(0);
        NewGoodDetailActivity.switchTabStyleOf(activity,0);
        NewGoodDetailActivity.getTitleHolder(activity).transparentBar.setAlpha(1f);
        NewGoodDetailActivity.getTitleHolder(activity).solidBar.setAlpha(0f);
        NewGoodDetailActivity.getTitleHolder(activity).firstTab.setEnabled(false);
        NewGoodDetailActivity.getTitleHolder(activity).secondTab.setEnabled(false);
    }
}
