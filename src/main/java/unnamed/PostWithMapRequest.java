/*
 * Builds the POST goods-detail call for one item. createRequest copies the optional route query
 * into the shared params, adds the item id as "id" and hands the params to ApiClient2's service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;

import java.util.Map;

import rx.Observable;

/**
 * The detail of a balance item (POST), with the route's query.
 */
public class PostWithMapRequest implements ApiClient3.ApiRequest<CommBean<GoodsDetailBean>> {
    public final SearchPresenter presenter;
    public final String itemId;
    public final Map<String, String> map;

    public PostWithMapRequest(SearchPresenter presenter, String itemId, Map<String, String> map) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.map = map;
    }

    @Override
    public Observable<CommBean<GoodsDetailBean>> createRequest(Map<String, Object> params) {
        if (map != null) {
            params.putAll(map);
        }
        // Put after putAll, so the item id replaces any "id" that came with the query.
        params.put("id", itemId);
        return ApiClient2.getInstance().getService().postGoodsDetail(params);
    }
}
