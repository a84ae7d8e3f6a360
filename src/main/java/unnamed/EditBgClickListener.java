package unnamed;

import android.app.Activity;
import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;
import com.galnonor.uisdk.activity.SearchResultActivity;

/**
 * The search box of the result page goes back to the search page with the word: the search page
 * that started this page is returned to (RESULT_OK), otherwise a new one is opened.
 */
public class EditBgClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public EditBgClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getCallingActivity() != null) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            SearchActivity.startWithWord(activity, null, 0, SearchResultActivity.getSearchWord(activity), SearchResultActivity.pageName);
        }
        activity.finish();
    }
}
