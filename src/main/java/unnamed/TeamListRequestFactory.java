/*
 * Builds the team-list request for ApiClient3 by merging optional extra parameters and a page
 * offset into the map it receives, then passing that map to fetchTeamList on the presenter's
 * service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.team.TeamListBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TeamListRequestFactory implements ApiClient3.ApiRequest<CommBean<TeamListBean>> {
    public final ServicePresenter presenter;
    public final HashMap params;
    public final int offset;

    public TeamListRequestFactory(ServicePresenter presenter, HashMap params, int offset) {
        this.presenter = presenter;
        this.params = params;
        this.offset = offset;
    }

    @Override
    public Observable<CommBean<TeamListBean>> createRequest(Map<String, Object> originParams) {
        // Extra params are optional, and any keys they share with the incoming map overwrite its
        // values.
        if (params != null) {
            originParams.putAll(params);
        }
        // Offset is written last, so it replaces any "offset" key that came from params.
        originParams.put("offset", offset);
        return ((ApiService) presenter.getModel().getService()).fetchTeamList(originParams);
    }
}
