/*
 * Builds the TLJ exchange observable for itemId.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.balance.BalanceTljBean;

import java.util.Map;

import rx.Observable;

/**
 * Exchanges the user's balance for the item's TLJ red packet (needs the login token).
 */
public class LoadRequest implements ApiClient3.ApiRequest<CommBean<BalanceTljBean>> {
    public final SearchPresenter presenter;
    public final String itemId;

    public LoadRequest(SearchPresenter presenter, String itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    public Observable<CommBean<BalanceTljBean>> createRequest(Map<String, Object> params) {
        // itemId is sent as "id" in the params map, replacing any earlier value.
        params.put("id", itemId);
        // The call goes through the ApiClient2 singleton's service, not through the presenter's
        // model.
        return ApiClient2.getInstance().getService().exchangeBalanceTlj(params);
    }
}
