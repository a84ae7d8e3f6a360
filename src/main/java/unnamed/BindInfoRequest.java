/*
 * Builds the bind-info call for ApiClient3. It ignores the params map and takes the observable
 * straight from the ApiClient2 singleton's service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;

import java.util.Map;

import rx.Observable;

/**
 * The Taobao binding of the logged-in user (AppRouter.getBindInfo).
 */
public class BindInfoRequest implements ApiClient3.ApiRequest<CommBean<BindInfoBean>> {

    @Override
    public Observable<CommBean<BindInfoBean>> createRequest(Map<String, Object> params) {
        return ApiClient2.getInstance().getService().getBindInfo();
    }
}
