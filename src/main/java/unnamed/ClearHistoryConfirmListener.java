/*
 * Confirm button of the clear-history dialog: it dismisses the dialog first, then asks the search
 * presenter to clear the search history.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;

public class ClearHistoryConfirmListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ClearHistoryConfirmListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.getDialog(activity).dismiss();
        SearchActivity.getPresenter(activity).clearSearchHistory();
    }
}
