/*
 * Asks for the search info with no query values; the params map passed in is not used.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;

import java.util.Map;

import rx.Observable;

public class SearchInfoRequest implements ApiClient3.ApiRequest<CommBean<SearchInfoBean>> {

    @Override
    public Observable<CommBean<SearchInfoBean>> createRequest(Map<String, Object> params) {
        return ApiClient2.getInstance().getService().getSearchInfo();
    }
}
