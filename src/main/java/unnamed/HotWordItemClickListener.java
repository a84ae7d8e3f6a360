/*
 * Click handler for one hot word cell. It passes the held hot word to the adapter's
 * hotClickListener, which is read at click time, and does nothing while that listener is null.
 */
package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.galnonor.uisdk.adapter.SearchHotWordAdapter;

public class HotWordItemClickListener implements View.OnClickListener {
    public final SearchHotWordAdapter adapter;
    public final SearchInfoBean.HotWord hotWord;

    public HotWordItemClickListener(SearchHotWordAdapter adapter, SearchInfoBean.HotWord hotWord) {
        this.adapter = adapter;
        this.hotWord = hotWord;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hotClickListener != null) {
            adapter.hotClickListener.onHotWordClick(hotWord);
        }
    }
}
