/*
 * Handles a tap on a channel goods row. It stores the row as the fragment's selected goods, posts
 * a "mall" event and opens the goods' jump_url with the page name "home".
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.galnonor.uisdk.utils.PostEventUtils;

/**
 * A tapped goods row of a channel reports its click and opens its jump_url.
 */
public class ChannelGoodsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final IndexSecondFragment fragment;

    public ChannelGoodsItemClickListener(IndexSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        GoodsBean goodsBean = (GoodsBean) baseQuickAdapter.getData().get(i);
        fragment.selectedGoods = goodsBean;
        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        // Position is 1-based: the first row reports "1".
        params.position = String.valueOf(i + 1);
        params.channel = fragment.channel.channel_name;
        // The event's mallid comes from the goods' special_id and its itemid from item_id,
        // alongside the channel's name.
        params.mallid = goodsBean.special_id;
        params.itemid = goodsBean.item_id;
        PostEventUtils.postEvent(new PostEventUtils.EventItem(new PostEventUtils.EventHeader("home",
                IndexSecondFragment.getSessionId(fragment), "0", IndexSecondFragment.getSourcePage(fragment), "2"), "mall", params), true);
        AppRouter.openUrl(fragment.getActivity(), goodsBean.jump_url, "home");
    }
}
