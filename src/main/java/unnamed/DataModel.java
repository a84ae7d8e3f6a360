/*
 * Callback contract for the home page view. Each method receives one loaded result together with
 * an isOk flag and a message, so the implementation decides per call whether to show the data or
 * the failure. It extends ApiClient, so every implementer is also an ApiClient.
 */
package unnamed;

import com.evlaza.library_comres.bean.ChannelBean;
import com.evlaza.library_comres.bean.Index.FloatsBean;
import com.evlaza.library_comres.bean.Index.IndexBean;
import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.evlaza.library_comres.bean.SearchConfigBean;
import com.evlaza.library_comres.bean.SloganBean;
import com.evlaza.library_comres.bean.SpecialBean;
import com.evlaza.library_comres.bean.ThemeBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;
import com.evlaza.library_comres.bean.sign.SignOkBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;

import java.util.List;

/**
 * The view of the home page (IndexAppFragment), fed by DataPresenter.
 */
public interface DataModel extends ApiClient {

    void onSearchInfoLoaded(SearchInfoBean data, boolean isOk, String msg);

    void onSessionLoaded(String taobaoId, String tbNick, String openSId, int isBind, boolean isOk, String msg);

    /**
     * Every index section comes in one call with a single isOk, so the theme, popups, floats,
     * channels, slogan, promotion, search config and sign config succeed or fail together.
     */
    void onIndexLoaded(ThemeBean themeData, List<PopupsBean> popupsData, List<FloatsBean> floatsData, List<ChannelBean> channelsData,
                       SloganBean sloganData, IndexBean.PromotionRes promotionRes, SearchConfigBean searchData, IndexBean.SignConfig signData, boolean isOk, String msg);

    /**
     * CouponsCallback calls this with null signInfoData and isOk false when the request fails, so
     * implementations must accept null data.
     */
    void onSignInfoLoaded(SignInfoBean signInfoData, boolean isOk, String msg, String month);

    void onSignOk(SignOkBean signOkBeanData, boolean isOk, String msg, String month);

    void onBindInfoLoaded(BindInfoBean bindInfoData, int pos, boolean isOk, String msg);

    void onSpecialLoaded(SpecialBean specialData, boolean isOk, String msg, String extrea);

    void onMessageResult(String msg, boolean isOk, String reason);

    /**
     * Receives a failure that has no data to show.
     */
    void onLoadFailed(boolean isOk, String reason);
}
