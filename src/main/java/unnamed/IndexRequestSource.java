/*
 * Supplies the index-page request for ApiClient3: createRequest returns the Observable from
 * getIndexData, which takes no arguments, on the presenter's model service cast to ApiService.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.IndexBean;

import java.util.Map;

import rx.Observable;

public class IndexRequestSource implements ApiClient3.ApiRequest<CommBean<IndexBean>> {
    public final DataPresenter presenter;

    public IndexRequestSource(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<IndexBean>> createRequest(Map<String, Object> params) {
        return ((ApiService) presenter.getModel().getService()).getIndexData();
    }
}
