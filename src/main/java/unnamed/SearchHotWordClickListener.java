/*
 * Click listener bound to one adapter position; on click it reads that entry from the adapter's
 * history list and passes it to hotClickListener if one is set.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.adapter.SearchHotWordAdapter;

public class SearchHotWordClickListener implements View.OnClickListener {
    public final SearchHotWordAdapter adapter;
    public final int position;

    public SearchHotWordClickListener(SearchHotWordAdapter adapter, int position) {
        this.adapter = adapter;
        // Fixed at creation, so it must still index into history when the click happens.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hotClickListener != null) {

            adapter.hotClickListener.onHistoryClick(adapter.history.get(position));
        }
    }
}
