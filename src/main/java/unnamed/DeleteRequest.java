/*
 * Builds the tkl request by putting tbItemId into the given params as "tb_item_id" and returning
 * the service's getTkl Observable.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.ShareBean;

import java.util.Map;

import rx.Observable;

/**
 * The tkl (Taobao password) of an item, by its tb_item_id.
 */
public class DeleteRequest implements ApiClient3.ApiRequest<CommBean<ShareBean>> {
    public final SearchPresenter presenter;
    public final String tbItemId;

    public DeleteRequest(SearchPresenter presenter, String tbItemId) {
        this.presenter = presenter;
        this.tbItemId = tbItemId;
    }

    @Override
    public Observable<CommBean<ShareBean>> createRequest(Map<String, Object> params) {
        // The map is changed in place, so any earlier "tb_item_id" in it is replaced.
        params.put("tb_item_id", tbItemId);
        return ApiClient2.getInstance().getService().getTkl(params);
    }
}
