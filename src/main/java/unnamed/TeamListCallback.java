package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.team.TeamListBean;

/**
 * Delivers a page of team members: success when the code is 0; a failure carries its code as
 * text (e.g. "403", "10024") and a null page.
 */
public class TeamListCallback extends ApiCallback<CommBean<TeamListBean>> {
    public final ServicePresenter presenter;

    public TeamListCallback(ServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<TeamListBean> bean) {
        if (presenter.isAttached()) {
            ServicePresenter.getTokenClient(presenter).onMembersLoaded(bean.data, bean.getCode() == 0, bean.code, bean.message);
        }
    }

    @Override
    public void onFailure(int code, String msg, Object error) {
        if (presenter.isAttached()) {
            ServicePresenter.getSessionClient(presenter).onMembersLoaded(null, false, "" + code, msg);
        }
    }
}
