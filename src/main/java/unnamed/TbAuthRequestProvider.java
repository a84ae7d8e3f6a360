/*
 * Supplies ApiClient3 with a getTbAuthInfo request. It adds the stored redirect URL to the params,
 * then takes the Observable from the presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;

import java.util.Map;

import rx.Observable;

public class TbAuthRequestProvider implements ApiClient3.ApiRequest<CommBean<TbAuthBean>> {

    public final LoginAppPresenter provider;
    public final String redirectUrl;

    public TbAuthRequestProvider(LoginAppPresenter tbAuthPresenter, String str) {
        this.provider = tbAuthPresenter;
        this.redirectUrl = str;
    }

    @Override
    public Observable<CommBean<TbAuthBean>> createRequest(Map<String, Object> params) {
        // Writes into the caller's map in place, replacing any existing "redirect_jump_url" entry.
        params.put("redirect_jump_url", this.redirectUrl);
        return this.provider.getModel().getService().getTbAuthInfo(params);
    }
}
