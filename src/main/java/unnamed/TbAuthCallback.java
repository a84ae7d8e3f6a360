/*
 * Builds the authorization-info request for LoginAppPresenter by adding the stored redirect URL to
 * the parameter map and returning the service's observable.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;

import java.util.Map;

import rx.Observable;

public class TbAuthCallback implements ApiClient3.ApiRequest<CommBean<TbAuthBean>> {
    public final LoginAppPresenter outer;
    public final String redirectUrl;

    public TbAuthCallback(LoginAppPresenter outer, String redirectUrl) {
        this.outer = outer;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public Observable<CommBean<TbAuthBean>> createRequest(Map<String, Object> map) {
        // Writes into the map passed in, so the caller's map keeps the redirect_jump_url entry
        // afterwards.
        map.put("redirect_jump_url", redirectUrl);
        return outer.getModel().getService().getTbAuthInfo(map);
    }
}
