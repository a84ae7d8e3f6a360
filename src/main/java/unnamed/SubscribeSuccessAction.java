/*
 * Builds the team index call by asking the presenter's model service for getTeamIndex.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.team.TeamIndexBean;

import java.util.Map;

import rx.Observable;

/**
 * The team index request of SubscribePresenter.
 */
public class SubscribeSuccessAction implements ApiClient3.ApiRequest<CommBean<TeamIndexBean>> {
    public final SubscribePresenter presenter;

    public SubscribeSuccessAction(SubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<TeamIndexBean>> createRequest(Map<String, Object> params) {
        // The call takes no arguments, so the params map and all paging state play no part in it.
        return presenter.getModel().getService().getTeamIndex();
    }
}
