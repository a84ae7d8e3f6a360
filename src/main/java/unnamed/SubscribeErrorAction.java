package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.team.TeamIndexBean;

/**
 * Delivers the team index reply to the team screen: success when the code is 0; a failure
 * carries its code as text and the message.
 */
public class SubscribeErrorAction extends ApiCallback<CommBean<TeamIndexBean>> {
    public final SubscribePresenter presenter;

    public SubscribeErrorAction(SubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<TeamIndexBean> bean) {
        if (presenter.isAttached()) {
            SubscribePresenter.resultViewOf(presenter).onIndexLoaded(bean.data, bean.getCode() == 0, bean.code, bean.message);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            SubscribePresenter.failureViewOf(presenter).onIndexLoaded(null, false, "" + code, message);
        }
    }
}
