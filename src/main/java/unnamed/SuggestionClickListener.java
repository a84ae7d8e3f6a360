/*
 * Forwards a tap on a search-suggestion row to the adapter's item click listener, handing it the
 * suggestion that sits at the row's current place in the adapter's list.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.search.SearchAssBean;
import com.galnonor.uisdk.adapter.SearchAssociationAdapter;

public class SuggestionClickListener implements View.OnClickListener {
    public final SearchAssociationAdapter adapter;
    public final SearchAssociationAdapter.SearchAssViewHolder holder;

    public SuggestionClickListener(SearchAssociationAdapter adapter, SearchAssociationAdapter.SearchAssViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, not bind time, so it stays correct after items move;
        // NO_POSITION means the row is being removed or laid out.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || SearchAssociationAdapter.getItemClickListener(adapter) == null) {
            return;
        }
        // The item is cast to SearchAss before it is handed over.
        SearchAssociationAdapter.getItemClickListener(adapter).onSuggestionClick((SearchAssBean.SearchAss) SearchAssociationAdapter.getSuggestions(adapter).get(position));
    }
}
