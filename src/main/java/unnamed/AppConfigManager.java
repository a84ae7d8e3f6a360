package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlaza.library_comres.bean.ClipBean;
import com.evlaza.library_comres.bean.HeaderBean;
import com.evlaza.library_comres.bean.Index.FloatsBean;
import com.evlaza.library_comres.bean.Index.IndexBean;
import com.evlaza.library_comres.bean.Index.PopupsBean;
import com.evlaza.library_comres.bean.SearchConfigBean;
import com.evlaza.library_comres.bean.SloganBean;
import com.evlaza.library_comres.bean.THT_Location;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.bean.oifiui.UserBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and state store, kept in SharedPreferences so it outlives a restart: the
 * request header, the users, the tracking id, the pids, cached configs from the start and index
 * replies, popup/float counters, the clipboard record and the per-channel list style. Objects are
 * stored as JSON. A few flags live only for the running process (bind info cache, popup pending).
 */
public class AppConfigManager {

    public static final String PREFS_NAME = "tht_config";

    public static final String KEY_HEADER = "tht_header";
    public static final String KEY_THT_ID = "tht_id";
    public static final String KEY_USER = "tht_user";
    public static final String KEY_USER_BEAN = "tht_user_bean";
    public static final String KEY_USER_INFO = "tht_user_info";
    public static final String KEY_LOCATION = "tht_location";
    public static final String KEY_PID = "tht_pid";
    public static final String KEY_CART_PID = "tht_cart_pid";
    public static final String KEY_POPUPS = "tht_popups";
    public static final String KEY_FLOATS = "tht_floats";
    public static final String KEY_POPUP_COUNT = "tht_popup_count_";
    public static final String KEY_FLOAT_COUNT = "tht_float_count_";
    public static final String KEY_POPUP_RESET_DATE = "tht_popup_reset_date";
    public static final String KEY_PROMOTION = "tht_promotion";
    public static final String KEY_SLOGAN = "tht_slogan";
    public static final String KEY_SPECIAL_REFRESH_TIPS = "tht_special_refresh_tips";
    public static final String KEY_SEARCH_CONFIG = "tht_search_config";
    public static final String KEY_SEARCH_LIST_STYLE = "tht_search_list_style";
    public static final String KEY_TAOBAO_ID = "tht_taobao_id";
    public static final String KEY_TAOBAO_NICK = "tht_taobao_nick";
    public static final String KEY_CLIP = "tht_clip";
    public static final String KEY_GRID_MODE = "tht_grid_mode_";

    private static volatile AppConfigManager instance;

    public Context context;

    public SharedPreferences preferences;

    public final Gson gson = new Gson();

    /**
     * Bind info of the logged-in user, cached for the running process; null means not fetched yet.
     */
    public volatile BindInfoBean bindInfo;

    /**
     * Set when the home page is created and cleared once its popup was handled, so the popup shows
     * at most once per home page.
     */
    public volatile boolean popupPending;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds the store to the application's preferences. Called by AppInitializer; without it the
     * store opens itself on first use from AppRouter's application.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            Context app = AppRouter.getAppContext();
            if (app == null) {
                throw new IllegalStateException("AppConfigManager used before AppRouter.init");
            }
            init(app);
        }
        return preferences;
    }

    /*------------------------------------ plain values ------------------------------------*/

    public String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public <T> T getObject(String key, Type type) {
        String json = getPreferences().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            getPreferences().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /*------------------------------------ header and users ------------------------------------*/

    public HeaderBean getHeaderBean() {
        return getObject(KEY_HEADER, HeaderBean.class);
    }

    public void saveHeaderBean(HeaderBean bean) {
        putObject(KEY_HEADER, bean);
    }

    public String getThtId() {
        return getString(KEY_THT_ID);
    }

    public void setThtId(String thtId) {
        putString(KEY_THT_ID, thtId);
    }

    /**
     * The user of this app's own login (token, token2, tht_uid); null when logged out.
     */
    public THT_User getUser() {
        return getObject(KEY_USER, THT_User.class);
    }

    /**
     * null logs the user out of the store.
     */
    public void saveUser(THT_User user) {
        putObject(KEY_USER, user);
    }

    /**
     * The host app's user (uid, token, cellphone, location) given through AppRouter.
     */
    public UserBean getUserBean() {
        return getObject(KEY_USER_BEAN, UserBean.class);
    }

    public void saveUserBean(UserBean bean) {
        putObject(KEY_USER_BEAN, bean);
    }

    public void setUserInfo(UserInfoBean userInfo) {
        putObject(KEY_USER_INFO, userInfo);
    }

    public THT_Location getLocation() {
        return getObject(KEY_LOCATION, THT_Location.class);
    }

    public void saveLocation(THT_Location location) {
        putObject(KEY_LOCATION, location);
    }

    public BindInfoBean getCachedBindInfo() {
        return bindInfo;
    }

    /**
     * null drops the cache, so the next check asks the server again.
     */
    public void setBindInfo(BindInfoBean bindInfo) {
        this.bindInfo = bindInfo;
    }

    public void saveTaobaoId(String taobaoId) {
        putString(KEY_TAOBAO_ID, taobaoId);
    }

    public void saveTaobaoNick(String taobaoNick) {
        putString(KEY_TAOBAO_NICK, taobaoNick);
    }

    /*------------------------------------ start config ------------------------------------*/

    public String getPid() {
        return getString(KEY_PID);
    }

    public void setPid(String pid) {
        putString(KEY_PID, pid);
    }

    public String getMyCartsPid() {
        return getString(KEY_CART_PID);
    }

    public void setCartPid(String cartPid) {
        putString(KEY_CART_PID, cartPid);
    }

    /*------------------------------------ index config ------------------------------------*/

    /**
     * The last popups of the index reply; never null.
     */
    public List<PopupsBean> getPopups() {
        List<PopupsBean> list = getObject(KEY_POPUPS, new TypeToken<List<PopupsBean>>() {
        }.getType());
        return list != null ? list : new ArrayList<PopupsBean>();
    }

    public void savePopups(List<PopupsBean> popups) {
        putObject(KEY_POPUPS, popups);
    }

    /**
     * The last floats of the index reply; never null.
     */
    public List<FloatsBean> getFloats() {
        List<FloatsBean> list = getObject(KEY_FLOATS, new TypeToken<List<FloatsBean>>() {
        }.getType());
        return list != null ? list : new ArrayList<FloatsBean>();
    }

    public void saveFloats(List<FloatsBean> floats) {
        putObject(KEY_FLOATS, floats);
    }

    public int getPopupShowCount(int popupId) {
        return getPreferences().getInt(KEY_POPUP_COUNT + popupId, 0);
    }

    public void setPopupShowCount(int popupId, int count) {
        getPreferences().edit().putInt(KEY_POPUP_COUNT + popupId, count).apply();
    }

    public int getFloatShowCount(int floatId) {
        return getPreferences().getInt(KEY_FLOAT_COUNT + floatId, 0);
    }

    public void setFloatShowCount(int floatId, int count) {
        getPreferences().edit().putInt(KEY_FLOAT_COUNT + floatId, count).apply();
    }

    /**
     * The day ("yyyy-MM-dd") the daily counters were last reset; "" before the first reset.
     */
    public String getPopupResetDate() {
        return getString(KEY_POPUP_RESET_DATE);
    }

    public void setPopupResetDate(String date) {
        putString(KEY_POPUP_RESET_DATE, date);
    }

    public boolean isPopupEnabled() {
        return popupPending;
    }

    public void setPopupPending(boolean pending) {
        this.popupPending = pending;
    }

    /**
     * Floats have no switch of their own: they are always allowed.
     */
    public boolean isFloatEnabled() {
        return true;
    }

    public IndexBean.PromotionRes getPromotionRes() {
        return getObject(KEY_PROMOTION, IndexBean.PromotionRes.class);
    }

    public void savePromotion(IndexBean.PromotionRes promotionRes) {
        putObject(KEY_PROMOTION, promotionRes);
    }

    public SloganBean getSloganBean() {
        return getObject(KEY_SLOGAN, SloganBean.class);
    }

    public void saveSlogan(SloganBean slogan) {
        putObject(KEY_SLOGAN, slogan);
    }

    /**
     * The pull-to-refresh titles of the special pages, as last given by the home slogan; may be null.
     */
    public List<String> getRefreshTitles() {
        return getObject(KEY_SPECIAL_REFRESH_TIPS, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setSpecialRefreshTips(List<String> tips) {
        putObject(KEY_SPECIAL_REFRESH_TIPS, tips);
    }

    public SearchConfigBean getSearchConfig() {
        return getObject(KEY_SEARCH_CONFIG, SearchConfigBean.class);
    }

    public void saveSearchConfig(SearchConfigBean searchConfig) {
        putObject(KEY_SEARCH_CONFIG, searchConfig);
    }

    /**
     * The list style the user chose on the search result page ("1" one column, "2" two); "" if none.
     */
    public String getSearchListStyle() {
        return getString(KEY_SEARCH_LIST_STYLE);
    }

    public void saveSearchListStyle(String style) {
        putString(KEY_SEARCH_LIST_STYLE, style);
    }

    /**
     * True until a list style was stored for the channel.
     */
    public boolean isFirstShow(String channelId) {
        return !getPreferences().contains(KEY_GRID_MODE + channelId);
    }

    public boolean isGridMode(String channelId) {
        return getPreferences().getBoolean(KEY_GRID_MODE + channelId, true);
    }

    public void setGridMode(String channelId, boolean gridMode) {
        getPreferences().edit().putBoolean(KEY_GRID_MODE + channelId, gridMode).apply();
    }

    /*------------------------------------ clipboard ------------------------------------*/

    /**
     * The clipboard text last shown in the clip search dialog, with the time (seconds) it was shown.
     */
    public ClipBean getClipRecord() {
        return getObject(KEY_CLIP, ClipBean.class);
    }

    public void setClipRecord(ClipBean clipBean) {
        putObject(KEY_CLIP, clipBean);
    }

    /*------------------------------------ calling -------------------------------------------*/

    public static final String KEY_CALL_INFO = "tht_call_info";
    public static final String KEY_CONTACTS_ASKED = "tht_contacts_permission_asked";

    /**
     * The call info last shown on the call page (minutes and rolling tips), or null.
     */
    public com.evlaza.library_comres.bean.call.CallInfoBean getCallInfo() {
        return getObject(KEY_CALL_INFO, com.evlaza.library_comres.bean.call.CallInfoBean.class);
    }

    public void saveCallInfo(com.evlaza.library_comres.bean.call.CallInfoBean callInfo) {
        putObject(KEY_CALL_INFO, callInfo);
    }

    /**
     * True once the contacts permission was asked for and refused, so the call page stops asking.
     */
    public boolean isContactsPermissionAsked() {
        return getPreferences().getBoolean(KEY_CONTACTS_ASKED, false);
    }

    public void setContactsPermissionAsked(boolean asked) {
        getPreferences().edit().putBoolean(KEY_CONTACTS_ASKED, asked).apply();
    }
}
