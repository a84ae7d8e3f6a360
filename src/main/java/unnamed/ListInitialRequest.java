/*
 * Supplies the checkMinutes observable from the list presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CheckMinutesBean;
import com.evlaza.library_comres.bean.CommBean;

import java.util.Map;

import rx.Observable;

public class ListInitialRequest implements ApiClient3.ApiRequest<CommBean<CheckMinutesBean>> {
    public final ListPresenter presenter;

    public ListInitialRequest(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<CheckMinutesBean>> createRequest(Map<String, Object> params) {
        // The params map is not used; checkMinutes is called without arguments.
        return presenter.getModel().getService().checkMinutes();
    }
}
