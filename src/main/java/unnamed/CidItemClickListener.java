/*
 * Handles taps on the rank page's category list by passing the row index and its cid to the
 * fragment.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.rank.RankCidBean;
import com.galnonor.uisdk.fragment.RankFragement;

public class CidItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RankFragement fragment;

    public CidItemClickListener(RankFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Marks the tapped category and reloads the list from its first page.
        RankCidBean cidBean = (RankCidBean) baseQuickAdapter.getData().get(i);
        // The index is the adapter position, so the first category is 0.
        RankFragement.selectCid(fragment, i, cidBean.cid);
    }
}
