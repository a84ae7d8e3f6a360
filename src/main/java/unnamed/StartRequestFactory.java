/*
 * Supplies the start-data request to ApiClient3. createRequest ignores the parameter map it is
 * given and calls fetchStart on the held presenter's model service, which must be an ApiService or
 * the cast throws.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.StartBean;

import java.util.Map;

import rx.Observable;

public class StartRequestFactory implements ApiClient3.ApiRequest<CommBean<StartBean>> {
    public final PresenterHolder<?> provider;

    public StartRequestFactory(PresenterHolder<?> provider) {
        this.provider = provider;
    }

    @Override
    public Observable<CommBean<StartBean>> createRequest(Map<String, Object> params) {
        return ((ApiService) provider.getModel().getService()).fetchStart();
    }
}
