/*
 * Hands the level info reply, or a failure, to the user center view's showLevelInfo.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.LevelInfoBean;

public class LevelInfoCallback extends ApiCallback<CommBean<LevelInfoBean>> {
    public final UserCenterPresenter presenter;

    public LevelInfoCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<LevelInfoBean> bean) {
        // Success is a reply code of 0; the raw code field and the message pass on unchanged.
        presenter.getView().showLevelInfo(bean.data, bean.getCode() == 0, bean.code, bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // A failure passes no data and the numeric code as text, e.g. 500 becomes "500".
        presenter.getView().showLevelInfo(null, false, "" + code, message);
    }
}
