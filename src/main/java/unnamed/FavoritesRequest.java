/*
 * Request for the rotating search tips of the home search bar, sent through the presenter's model
 * service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;

import java.util.Map;

import rx.Observable;

/**
 * The search info (tips rotating in the home search bar).
 */
public class FavoritesRequest implements ApiClient3.ApiRequest<CommBean<SearchInfoBean>> {
    public final DataPresenter presenter;

    public FavoritesRequest(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<SearchInfoBean>> createRequest(Map<String, Object> params) {
        // The params map is not read; the request takes no arguments.
        return presenter.getModel().getService().getSearchInfo();
    }
}
