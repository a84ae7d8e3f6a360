package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;

import java.util.Map;

import rx.Observable;

/**
 * The Taobao detail call (reviews and seller) at a full URL: rate_brief_api or the mtop URL.
 */
public class SearchRequest implements ApiClient3.ApiRequest<CommBean<TbGoodDetailBean>> {
    public final SearchPresenter presenter;
    public final String url;

    public SearchRequest(SearchPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public Observable<CommBean<TbGoodDetailBean>> createRequest(Map<String, Object> params) {
        return ApiClient2.getInstance().getService().getTbGoodDetail(url);
    }
}
