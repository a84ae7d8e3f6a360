/*
 * Request for the find-order index. It ignores the params map and calls getFindOrderIndex on the
 * service of the presenter's model, so that model must be set when createRequest runs.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.order.FindOrderIndexBean;

import java.util.Map;

import rx.Observable;

public class FindOrderIndexRequest implements ApiClient3.ApiRequest<CommBean<FindOrderIndexBean>> {
    public final FindOrderPresenter presenter;

    public FindOrderIndexRequest(FindOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<FindOrderIndexBean>> createRequest(Map<String, Object> params) {
        return presenter.getModel().getService().getFindOrderIndex();
    }
}
