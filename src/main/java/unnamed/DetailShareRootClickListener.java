/*
 * Gets the activity's share dialog, creating it on the first click, then loads the current goods
 * detail into it and shows it.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

/**
 * The bottom share bar opens the share poster of the item.
 */
public class DetailShareRootClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public DetailShareRootClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GoodsShareDialog dialog = NewGoodDetailActivity.accessShareDialog(activity);
        // Only on the first click is a new dialog stored on the activity and added to its dialogs;
        // later clicks reuse it.
        if (dialog == null) {
            dialog = NewGoodDetailActivity.accessSetShareDialog(activity, new GoodsShareDialog(activity));
            activity.addDialog(dialog);
        }
        // The data is set again on every click, so the poster shows whatever detail the activity
        // holds at that moment.
        dialog.setData(NewGoodDetailActivity.accessGoodsDetail(activity));
        dialog.show();
    }
}
