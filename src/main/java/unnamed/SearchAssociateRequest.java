/*
 * Builds the suggestion call for one typed word. It puts the word under "keyword" into the params
 * map it is given, then sends the map to the search suggestions endpoint.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchAssBean;

import java.util.Map;

import rx.Observable;

public class SearchAssociateRequest implements ApiClient3.ApiRequest<CommBean<SearchAssBean>> {
    public final String keyword;

    public SearchAssociateRequest(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Observable<CommBean<SearchAssBean>> createRequest(Map<String, Object> params) {
        params.put("keyword", keyword);
        return ApiClient2.getInstance().getService().getSearchSuggestions(params);
    }
}
