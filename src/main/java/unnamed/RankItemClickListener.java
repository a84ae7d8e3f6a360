/*
 * Item click handler for a rank list that opens the tapped GoodsBean's jump_url through AppRouter,
 * using the fragment's activity and page name.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.fragment.RankFragement;

public class RankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final RankFragement fragment;

    public RankItemClickListener(RankFragement rankFragement) {
        this.fragment = rankFragement;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Casts the adapter item at the clicked position to GoodsBean, so an adapter holding other
        // item types throws ClassCastException.
        GoodsBean goodsBean = (GoodsBean)baseQuickAdapter.getData().get(i);
        AppRouter.openUrl(this.fragment.getActivity(), goodsBean.jump_url, this.fragment.getPageName());
    }
}
