/*
 * View contract that user-related presenters call with user info, search results, level info or
 * user-center data, each delivered together with a success flag and a message.
 */
package unnamed;

import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.evlaza.library_comres.bean.user.LevelInfoBean;
import com.evlaza.library_comres.bean.user.UserCenterBean;

public interface UserInfoView extends ApiClient {
    //用户当前信息
    void showUserInfo(final UserInfoBean data, final int httpcode, final boolean success, final String msg);

    //搜索结果
    void showSearchResult(final SearchResultBean data, final boolean success, final String msg, final String extend);

    //等级信息
    void showLevelInfo(final LevelInfoBean data, final boolean success, final String msg, final String extend);

    //用户主页
    void showUserCenter(final UserCenterBean data, final boolean success, final String msg, final String extend);

}
