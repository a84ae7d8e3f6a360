/*
 * Builds the team-member request for ApiClient3 by putting the stored uid under "tht_uid" in the
 * given params map, replacing any earlier value for that key, then passing the map to
 * getTeamMembers on the service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.team.MemberBean;

import java.util.Map;

import rx.Observable;

public class TeamMemberRequestSource implements ApiClient3.ApiRequest<CommBean<MemberBean>> {
    public final ServicePresenter owner;
    public final String uid;

    public TeamMemberRequestSource(ServicePresenter owner, String uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public Observable<CommBean<MemberBean>> createRequest(Map<String, Object> params) {
        // The caller's map is changed in place, so the key stays in it after this call.
        params.put("tht_uid", uid);
        return ((ApiService) owner.getModel().getService()).getTeamMembers(params);
    }
}
