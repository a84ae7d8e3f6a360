/*
 * Supplies the sign-in request to ApiClient3: createRequest ignores the parameter map and returns
 * the service's signIn Observable, reached through the presenter's model.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;

import java.util.Map;

import rx.Observable;

public class SignRequestFactory implements ApiClient3.ApiRequest<CommBean<SignOkBean>> {
    public final ListPresenter api;

    public SignRequestFactory(ListPresenter api) {
        this.api = api;
    }

    @Override
    public Observable<CommBean<SignOkBean>> createRequest(Map<String, Object> stringObjectMap) {
        return api.getModel().getService().signIn();
    }
}
