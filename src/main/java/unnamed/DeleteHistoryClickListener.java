/*
 * A click on the clear-history control asks the adapter's hotClickListener to clear the search
 * history, and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.adapter.SearchHotWordAdapter;

public class DeleteHistoryClickListener implements View.OnClickListener {
    public final SearchHotWordAdapter adapter;

    public DeleteHistoryClickListener(SearchHotWordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hotClickListener != null) {
            adapter.hotClickListener.onClearHistory();
        }
    }
}
