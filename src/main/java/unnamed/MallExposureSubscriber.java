/*
 * Reports exposure events for mall goods and shop-window pictures of an IndexSecondFragment
 * whenever the owning scroll listener emits. It turns the visible adapter range into data indices,
 * then posts one "mall" event for each item whose id is new to the fragment's exposed-id set, so
 * repeats are skipped. A second pass posts one "shopwindow" event per picture for every window up
 * to the last visible row of the window list. Errors are only logged.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.Index.WindowsBean;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.fragment.IndexSecondFragment;
import com.galnonor.uisdk.utils.PostEventUtils;

import rx.Subscriber;

public class MallExposureSubscriber extends Subscriber<String> {
    public final IndexExposureScrollListener outer;
    /**
     * Adapter positions that include header rows; onNext subtracts the header count to get data
     * indices.
     */
    public final int startIndex;
    public final int endIndex;

    public MallExposureSubscriber(IndexExposureScrollListener outer, int startIndex, int endIndex) {
        this.outer = outer;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void onNext(String aLong) {
        int start = outer.fragment.goodsAdapter.getHeaderLayoutCount();
        // Example: with 2 headers, startIndex 1 and endIndex 6 give end 4 and start -1, which is
        // then raised to 0, so data items 0 to 4 are checked.
        int end = (endIndex - start);

        start = (startIndex - start);
        if (start < 0) {
            start = 0;
        }

        // Clamps the end to the last data index so positions in a footer never read past the list.
        if (end >= outer.fragment.goodsAdapter.getData().size()) {
            end = outer.fragment.goodsAdapter.getData().size() - 1;
        }

        // An end below 0 means only header rows were visible, so no goods are reported.
        if (end >= 0 && outer.fragment.goodsAdapter.getData().size() > 0) {
            for (int i = start; i <= end; i++) {
                GoodsBean bean = outer.fragment.goodsAdapter.getData().get(i);
                // Set.add returns false for an id already present, which is what stops repeat
                // reports; the "mall_" and "window_" prefixes keep the two kinds of id apart.
                if (IndexSecondFragment.getExposedIds(outer.fragment).add("mall_" + bean.special_id)) {
                    PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader("home", IndexSecondFragment.getSessionId(outer.fragment), "0", IndexSecondFragment.getSourcePage(outer.fragment), "1");
                    PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
                    // Reported position is 1-based, so data index 0 is sent as "1".
                    eventParams.position = String.valueOf(i + 1);
                    eventParams.channel = outer.fragment.channel.channel_name;
                    eventParams.mallid = bean.special_id;

                    PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "mall", eventParams);
                    PostEventUtils.broadcastEvent(outer.fragment.getActivity(), eventItem);
                }

            }
        }

        // Runs only when windows are loaded and the window list view exists; its
        // LinearLayoutManager gives the last visible row.
        if (outer.fragment.windows != null && outer.fragment.windows.size() > 0 && outer.fragment.chuChuangList != null) {
            LinearLayoutManager lm = (LinearLayoutManager) outer.fragment.chuChuangList.getLayoutManager();
            int last = lm.findLastVisibleItemPosition();
            if (last != RecyclerView.NO_POSITION) {
                WindowsBean bean;
                // Windows are walked from index 0 rather than the first visible row, so rows
                // already scrolled past are covered too.
                for (int i = 0; i <= last; i++) {
                    bean =  outer.fragment.windows.get(i);
                    if(bean.pics!=null){
                        for (int j=0;j<bean.pics.size();j++){
                            if (IndexSecondFragment.getExposedIds(outer.fragment).add("window_" + bean.window_id+"_"+j)) {
                                PostEventUtils.EventHeader eventHeader = new PostEventUtils.EventHeader("home", IndexSecondFragment.getSessionId(outer.fragment), "0", IndexSecondFragment.getSourcePage(outer.fragment), "1");
                                PostEventUtils.EventParams eventParams = new PostEventUtils.EventParams();
                                String p1,p2;
                                // Row and picture numbers are 1-based and padded to two digits, so
                                // row index 2 with picture index 11 gives position "0312"; numbers
                                // above 99 take three digits.
                                if(i>8){
                                    p1 = (i+1)+"";
                                }else{
                                    p1 = "0"+(i+1);
                                }
                                if(j>8){
                                    p2 = (j+1)+"";
                                }else{
                                    p2 = "0"+(j+1);
                                }
                                eventParams.position = p1+p2 ;
                                eventParams.ad_id = bean.window_id+"";

                                PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(eventHeader, "shopwindow", eventParams);
                                PostEventUtils.broadcastEvent(outer.fragment.getActivity(), eventItem);
                            }
                        }

                    }

                }
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An error is logged and ends the subscription, with no event sent.
        KLog.e(e);
    }
}
