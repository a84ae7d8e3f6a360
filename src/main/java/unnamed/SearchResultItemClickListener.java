/*
 * Handles a tap on a search result. It logs an analytics event, opens the goods' jump_url, then
 * posts a goods click event with the position, item id and current search word.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlaza.library_comres.bean.GoodsBean;
import com.my.umeng.analytics.MobclickAgent;
import com.galnonor.uisdk.activity.SearchResultActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchResultItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchResultActivity activity;

    public SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        // Casts the adapter item at pos to GoodsBean; any other item type throws
        // ClassCastException.
        GoodsBean goods = (GoodsBean) baseQuickAdapter.getData().get(pos);
        Map map = new HashMap();
        // Both events use 1-based positions, so pos 0 becomes "1". The analytics value reads "1 --
        // item_id -- tb_item_id".
        map.put("search-list-onclick", (pos + 1) + " -- " + goods.item_id + " -- " + goods.tb_item_id);
        MobclickAgent.onEvent(this.activity, "eb_special-list", map);
        AppRouter.openUrl(this.activity, goods.jump_url, SearchResultActivity.pageName);
        // The header carries the page name, the activity's page id, "1", the source page and "2",
        // in the order EventHeader's constructor expects.
        PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader(SearchResultActivity.pageName, this.activity.pageId, "1", this.activity.sourcePage, "2");
        PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
        eventParams.position = String.valueOf(pos + 1);
        eventParams.itemid = goods.tb_item_id;
        // The query is read from the activity at click time, so it reflects the search word shown
        // then.
        eventParams.query = SearchResultActivity.getSearchWord(this.activity);
        PostEventUtils.postEvent(new PostEventUtils.EventItem(eventHeader, "goods", eventParams), true);
    }
}
