/*
 * Holds the rank list query: type, category id and offset. createRequest puts all three into the
 * shared params and calls getRankList on ApiClient2's service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.rank.RankListBean;

import java.util.Map;

import rx.Observable;

public class RankListRequest implements ApiClient3.ApiRequest<CommBean<RankListBean>> {
    public final int type;
    public final String cid;
    public final int offset;

    public RankListRequest(int type, String cid, int offset) {
        this.type = type;
        this.cid = cid;
        this.offset = offset;
    }

    @Override
    public Observable<CommBean<RankListBean>> createRequest(Map<String, Object> params) {
        // Each key is written with put, so it replaces any value of the same name already in the
        // params.
        params.put("type", type);
        params.put("cid", cid);
        params.put("offset", offset);
        return ApiClient2.getInstance().getService().getRankList(params);
    }
}
