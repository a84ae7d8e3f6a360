/*
 * Carries the query that SearchResultPresenter built (keyword, offset, size, sort, coupon and the
 * route extras) and copies it into the params map before calling the search endpoint.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;

import java.util.Map;

import rx.Observable;

public class SearchResultRequest implements ApiClient3.ApiRequest<CommBean<SearchResultBean>> {
    public final Map<String, Object> query;

    public SearchResultRequest(Map<String, Object> query) {
        this.query = query;
    }

    @Override
    public Observable<CommBean<SearchResultBean>> createRequest(Map<String, Object> params) {
        // putAll replaces any key already in params with the query's value.
        params.putAll(query);
        return ApiClient2.getInstance().getService().search(params);
    }
}
