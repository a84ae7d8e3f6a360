/*
 * Builds the search request that the API client subscribes to. The typed keyword is added to the
 * given parameter map, and the search call comes from the shared service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;

import java.util.Map;

import rx.Observable;

public class SearchRequestFactory implements ApiClient3.ApiRequest<CommBean<SearchResultBean>> {
    public final IndexAppFragment fragment;
    public final CharSequence keyword;

    public SearchRequestFactory(IndexAppFragment fragment, CharSequence s) {
        this.fragment = fragment;
        this.keyword = s;
    }

    @Override
    public Observable<CommBean<SearchResultBean>> createRequest(Map<String, Object> params) {
        // This writes into the caller's map. keyword must be non-null, because toString is called
        // on it.
        params.put("keyword", keyword.toString());
        return ((ApiService) ApiClient2.getInstance().getService()).search(params);
    }
}
