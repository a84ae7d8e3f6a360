/*
 * Supplies the sign index observable from the list presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignIndexBean;

import java.util.Map;

import rx.Observable;

public class ListLoadRequest implements ApiClient3.ApiRequest<CommBean<SignIndexBean>> {
    public final ListPresenter presenter;

    public ListLoadRequest(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<SignIndexBean>> createRequest(Map<String, Object> params) {
        // No parameters are sent; the params map is left untouched.
        return presenter.getModel().getService().getSignIndex();
    }
}
