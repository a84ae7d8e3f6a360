/*
 * Builds the user-info request. It ignores the params map and calls getUserInfo with no arguments
 * on the shared ApiClient2 service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.UserInfoBean;

import java.util.Map;

import rx.Observable;

/**
 * The request of AppRouter.fetchUserInfo: the logged-in user's info.
 */
public class FetchUserSuccess implements ApiClient3.ApiRequest<CommBean<UserInfoBean>> {

    @Override
    public Observable<CommBean<UserInfoBean>> createRequest(Map<String, Object> params) {
        return ApiClient2.getInstance().getService().getUserInfo();
    }
}
