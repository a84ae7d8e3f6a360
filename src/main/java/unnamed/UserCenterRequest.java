/*
 * Builds the user center call from the presenter's model service; the params map passed in is not
 * read, so the call carries no added parameters.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.UserCenterBean;

import java.util.Map;

import rx.Observable;

public class UserCenterRequest implements ApiClient3.ApiRequest<CommBean<UserCenterBean>> {
    public final UserCenterPresenter presenter;

    public UserCenterRequest(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<UserCenterBean>> createRequest(Map<String, Object> params) {
        return presenter.getModel().getService().getUserCenter();
    }
}
