/*
 * Supplies the level info observable from the user center presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.LevelInfoBean;

import java.util.Map;

import rx.Observable;

public class LevelInfoRequest implements ApiClient3.ApiRequest<CommBean<LevelInfoBean>> {
    public final UserCenterPresenter presenter;

    public LevelInfoRequest(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<LevelInfoBean>> createRequest(Map<String, Object> params) {
        // The params map is not used; the level info call takes no arguments.
        return presenter.getModel().getService().getLevelInfo();
    }
}
