/*
 * Requests one page of the user center goods grid from the model service, starting at the offset
 * fixed when the presenter built the request.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;

import java.util.Map;

import rx.Observable;

public class UserGoodsRequest implements ApiClient3.ApiRequest<CommBean<SearchResultBean>> {
    public final UserCenterPresenter presenter;
    public final int offset;

    public UserGoodsRequest(UserCenterPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    public Observable<CommBean<SearchResultBean>> createRequest(Map<String, Object> params) {
        // Adding offset to the params map replaces any offset already there, so each call carries
        // its own page start.
        params.put("offset", offset);
        return presenter.getModel().getService().getUserGoods(params);
    }
}
