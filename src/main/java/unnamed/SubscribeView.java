package unnamed;

import com.evlaza.library_comres.bean.team.TeamIndexBean;

/**
 * The "my team" screen: receives the team index (inviter, today's invites, team size, levels).
 */
public interface SubscribeView extends ApiClient {

    void onIndexLoaded(TeamIndexBean data, boolean isSuccess, String errorCode, String errorMsg);
}
