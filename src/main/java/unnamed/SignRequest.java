/*
 * Request factory for the sign-in call. createRequest casts the presenter's service to ApiService
 * and returns its signIn Observable. The cast throws ClassCastException if the model's service is
 * of another type.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;

import java.util.Map;

import rx.Observable;

public class SignRequest implements ApiClient3.ApiRequest<CommBean<SignOkBean>> {

    public final DataPresenter provider;

    public SignRequest(DataPresenter dataPresenter) {
        provider = dataPresenter;
    }

    @Override
    public Observable<CommBean<SignOkBean>> createRequest(Map<String, Object> map) {
        return ((ApiService) provider.getModel().getService()).signIn();
    }
}
