package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;

import java.util.Map;

import rx.Observable;

/**
 * The sign state of the user of the TOKEN header (logged in, signed today).
 */
public class SignInfoRequest implements ApiClient3.ApiRequest<CommBean<SignInfoBean>> {

    @Override
    public Observable<CommBean<SignInfoBean>> createRequest(Map<String, Object> params) {
        return ApiClient2.getInstance().getService().getSignInfo();
    }
}
