/*
 * Requests the Taobao description for the stored url; the params map given to createRequest is not
 * read.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.TBDescBean;

import java.util.Map;

import rx.Observable;

/**
 * The Taobao description at the URL the detail's spider_params names.
 */
public class FetchRequest implements ApiClient3.ApiRequest<CommBean<TBDescBean>> {
    public final SearchPresenter presenter;
    public final String url;

    public FetchRequest(SearchPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public Observable<CommBean<TBDescBean>> createRequest(Map<String, Object> params) {
        // Goes through ApiClient2's shared instance, not through the presenter's model as
        // FavoritesRequest does.
        return ApiClient2.getInstance().getService().getTbDesc(url);
    }
}
