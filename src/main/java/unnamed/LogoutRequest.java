/*
 * Supplies the logout observable from the user setting presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;

import java.util.Map;

import rx.Observable;

public class LogoutRequest implements ApiClient3.ApiRequest<CommBean<THT_User>> {
    public final UserSettingPresenter presenter;

    public LogoutRequest(UserSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<THT_User>> createRequest(Map<String, Object> params) {
        // The params map is not used; logout takes no arguments.
        return presenter.getModel().getService().logout();
    }
}
