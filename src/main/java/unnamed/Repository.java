package unnamed;

import com.evlaza.library_comres.bean.team.MemberBean;
import com.evlaza.library_comres.bean.team.TeamListBean;

/**
 * The team member screen: a page of members, and one member's card.
 */
public interface Repository extends ApiClient {

    void onMembersLoaded(TeamListBean data, boolean isSuccess, String errorCode, String errorMsg);

    void onMemberLoaded(MemberBean data, boolean isSuccess, String errorCode, String errorMsg);
}
