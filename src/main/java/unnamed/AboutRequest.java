/*
 * Builds the about-info request for ApiClient3.request, taking the service from the presenter's
 * model; the params map is ignored, so the call sends no parameters.
 */
package unnamed;

import com.evlaza.library_comres.bean.AboutBean;
import com.evlaza.library_comres.bean.CommBean;

import java.util.Map;

import rx.Observable;

public class AboutRequest implements ApiClient3.ApiRequest<CommBean<AboutBean>> {
    public final PresenterHolder<?> presenter;

    public AboutRequest(PresenterHolder<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<AboutBean>> createRequest(Map<String, Object> params) {
        return presenter.getModel().getService().getAboutInfo();
    }
}
