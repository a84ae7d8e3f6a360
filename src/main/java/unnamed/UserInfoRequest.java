/*
 * Supplies the user-info call to the model's request pipeline. createRequest ignores the params
 * map it is given and returns the getUserInfo call of the presenter's model service, so no query
 * values are sent.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;

import java.util.Map;

import rx.Observable;

public class UserInfoRequest implements ApiClient3.ApiRequest<CommBean<UserInfoBean>> {
    public final PresenterHolder<?> presenter;

    public UserInfoRequest(PresenterHolder<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<UserInfoBean>> createRequest(Map<String, Object> params) {
        return presenter.getModel().getService().getUserInfo();
    }
}
