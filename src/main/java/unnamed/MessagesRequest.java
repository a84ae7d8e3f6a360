package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;

import java.util.Map;

import rx.Observable;

/**
 * Asks the server about the user of the TOKEN header; only the reply's message is used.
 */
public class MessagesRequest implements ApiClient3.ApiRequest<CommBean<UserInfoBean>> {
    public final DataPresenter presenter;

    public MessagesRequest(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<UserInfoBean>> createRequest(Map<String, Object> params) {
        return presenter.getModel().getService().getUserInfo();
    }
}
