package unnamed;

import com.evlaza.library_comres.bean.rank.RankListBean;

public interface RankView extends ApiClient {
    /**
     * One page of the rank list, or null with isSuccess false and the message on failure.
     */
    void onRankListLoaded(RankListBean dataBean, boolean isSuccess, String errMsg);
}
