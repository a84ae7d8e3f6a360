package unnamed;

import android.support.v7.widget.GridLayoutManager;

import com.galnonor.uisdk.adapter.SearchHotWordAdapter;

/**
 * The header and the group titles take the full width of the two-column grid.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchHotWordAdapter adapter;

    public HeaderSpanSizeLookup(SearchHotWordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        return type == SearchHotWordAdapter.TYPE_HEADER || type == SearchHotWordAdapter.TYPE_TITLE ? 2 : 1;
    }
}
