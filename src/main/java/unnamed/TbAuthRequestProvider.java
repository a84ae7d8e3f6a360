package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.TbAuthBean;

import java.util.Map;

public class TbAuthRequestProvider implements ApiClient3.ApiRequest<CommBean<TbAuthBean>> {

    public final TbAuthPresenter provider;
    public final String redirectUrl;

    public TbAuthRequestProvider(TbAuthPresenter tbAuthPresenter, String str) {
        this.provider = tbAuthPresenter;
        this.redirectUrl = str;
    }

    /**
     * Writes the redirect URL into the caller's params map in place, then requests the auth info.
     */
    @Override
    public Observable<CommBean<TbAuthBean>> buildRequest(Map<String, Object> params) {
        params.put("redirect_jump_url", this.redirectUrl);
        return ((ApiService) this.provider.getApiClient().getService()).getTbAuthInfo(params);
    }
}
