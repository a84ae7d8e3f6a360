package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.galnonor.uisdk.activity.SearchActivity;

/**
 * Touching the suggestion list hides the keyboard; the touch itself goes on to the list.
 */
public class AssociationTouchListener implements View.OnTouchListener {
    public final SearchActivity activity;

    public AssociationTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SearchActivity.callHideKeyboard(activity, SearchActivity.getSearchEdit(activity));
        return false;
    }
}
