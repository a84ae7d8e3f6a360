/*
 * Cancel handler for the search-result page: it posts a "cancel" event tagged with the page name,
 * the activity's page id and its source page, then closes the activity.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SearchResultActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

public class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchResultClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(SearchResultActivity.pageName, activity.pageId, "1", activity.sourcePage, "2");
        PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "cancel", eventParams);
        PostEventUtils.postEvent(eventItem, true);
        activity.finish();
    }
}
