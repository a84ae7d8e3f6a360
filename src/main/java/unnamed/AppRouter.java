/*
 * Serves as the static entry point of the SDK: init stores the Application that getAppContext
 * returns and starts user setup off the main thread, so init must run before the header, network
 * or screen-tracking helpers. Header, user, location, bind info and the generated id are read and
 * written through the AppConfigManager singleton; each update either loads the saved object and
 * changes some fields or builds a new one, then saves it back. URLs enter through openUrl or
 * openUrlWithSource, are checked against hostArgCounts, split into path segments and dispatched by
 * routeUrl. Routes that need a shop session pass through requireLogin and requireBind before their
 * callback runs, and the fragment and activity sets keep the event posting service running while
 * either holds an entry.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.HeaderBean;
import com.evlaza.library_comres.bean.StartBean;
import com.evlaza.library_comres.bean.THT_Location;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.oifiui.UserBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.shy.andbase.utils.AndTextUtil;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.activity.PhoneActivity;
import com.galnonor.uisdk.activity.SearchResultActivity;
import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.activity.TestLoginActivity;
import com.galnonor.uisdk.activity.UserCenterActivity;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.activity.team.TeamMemberActivity;
import com.galnonor.uisdk.base.ThtBaseFragment;
import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.uisdk.fragment.SignIndexFragment;
import com.galnonor.uisdk.fragment.UserCenterFragment;
import com.galnonor.uisdk.fragment.WebFragment;
import com.galnonor.uisdk.service.PostEventService;
import com.galnonor.uisdk.utils.AlicJumpUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;

@PublicApi
public class AppRouter {
    //首页
    public static final String HOME_PAGE = "home";
    public static final String TAB_PAGE = "tbpage";
    public static final String SEARCH_POPUP_PAGE = "searchpopup";
    public static final String SIGN_POPUP_PAGE = "signpopup";
    //来源页面的参数名
    public static final String PARAMETER_SOURCE_PAGE = "parameter_source_page";

    //自定义scheme（“yixiang://”）
    public static final String APP_SCHEME = "yixiang://";
    //商品详情
    public static final String ITEM_URL_PREFIX = "yixiang://item/";
    //购物车
    public static final String CART_URL = "yixiang://cart";
    //订单列表
    public static final String ORDER_LIST_URL = "yixiang://orderlist";
    public static final String BAICHUAN_NATIVE_PREFIX = "yixiang://baichunnative/";
    public static final String BAICHUAN_H5_PREFIX = "yixiang://baichunh5/";
    public static final String CALL_HOME_URL = "yixiang://callhome";
    //首页签到
    public static final String SIGN_HOME_URL = "yixiang://signhome";
    //搜索结果
    public static final String SEARCH_URL_PREFIX = "yixiang://search/";
    //淘宝店铺
    public static final String LOCAL_TB_SELLER_PREFIX = "yixiang://local_tb_seller/";


    //合法的一级路径及对应的路径段数
    public static Map<String, Integer> hostArgCounts = new PageTypeMap();

    /**
     * 初始化
     */
    @PublicApi
    public static void init(Application application, String appId, String appSecret, String appVersion, String appUid, String appToken, String thirdPartToken) {
        // Stored first because getAppContext and the header and network helpers read this field;
        // called before init, they would get null.
        AppRouter.application = application;
        AppInitializer.init(application, false);
        // UserInitRequest runs on the io scheduler, so init returns before user setup has finished
        // and callers cannot expect it to be done right after.
        Observable.create(new UserInitRequest(appId, appSecret, appUid, appVersion, appToken, thirdPartToken, application))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 保存 header中传入的数据
     *
     * @param appId   appid
     * @param appUid  appuid
     * @param channel 渠道号
     */
    public static void saveHeader(String appId, String appUid, String channel) {
        // The header is rebuilt from device data by buildHeader, not merged with any saved header.
        buildHeader(appId, appUid, channel);
    }

    /**
     * 生成并保存请求header
     *
     * @param appId   appid
     * @param appUid  appuid
     * @param channel 渠道号
     */
    public static void buildHeader(String appId, String appUid, String channel) {
        Application application = getAppContext();
        HeaderBean bean = new HeaderBean();
        bean.setAppid(appId);
        bean.setAppuid(appUid);
        bean.setAppversion(DeviceUtils.getAppVersionName(application) + "");
        bean.setOsversion(Build.VERSION.RELEASE);
        bean.setChannel(channel); //渠道号
        bean.setPlatform("3");
        bean.setUa(Build.MODEL);//手机型号
        // Width and height are joined by a comma, so a 1080 by 1920 screen is stored as 1080,1920.
        bean.setResolution(DeviceUtils.getScreenWidth(application) + "," + DeviceUtils.getScreenHeight(application));
        bean.setScale(DeviceUtils.getScreenDensity(application) + "");
        bean.setNet(DeviceUtils.getNetworkType2(application) + ""); // 网络
        bean.setOp(DeviceUtils.getSimOperatorName2(application));//运营商
        bean.setMac(DeviceUtils.getWlanMacAddress());
        bean.setImei(DeviceUtils.getDeviceId(application)); //手机IMEI号
        //没有保存过id时生成一个
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getThtId())) {
            // The id is the MD5 of MAC, IMEI, current millis and a random number from 10000 to
            // 99998 (nextInt(89999) gives 0 to 89998), so equal device data still yields different
            // ids; it is saved at once so every later call reuses it.
            String thtId = AndTextUtil.getMD5ofStr(bean.getMac() + bean.getImei() + System.currentTimeMillis() + (new Random().nextInt(89999) + 10000));
            AppConfigManager.getInstance().setThtId(thtId);
            bean.setThtid(thtId);
        } else {
            bean.setThtid(AppConfigManager.getInstance().getThtId());
        }

        bean.setSdkversion("1.4");

        KLog.e("set IMEI", bean.getImei());
        AppConfigManager.getInstance().saveHeaderBean(bean);
    }

    /**
     * 重新获取IMEI并保存到header
     */
    public static void refreshImei() {
        Application application = getAppContext();
        // Starting from the saved header keeps every other field; only IMEI and id are set, and
        // with no saved header the new bean holds just these two.
        HeaderBean bean = AppConfigManager.getInstance().getHeaderBean();
        if (bean == null) {
            bean = new HeaderBean();
        }
        bean.setImei(DeviceUtils.getDeviceId(application)); //手机IMEI号
        //没有保存过id时生成一个
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getThtId())) {
            // Same id rule as buildHeader, so whichever of the two runs first fixes the id for
            // both.
            String thtId = AndTextUtil.getMD5ofStr(bean.getMac() + bean.getImei() + System.currentTimeMillis() + (new Random().nextInt(89999) + 10000));
            AppConfigManager.getInstance().setThtId(thtId);
            bean.setThtid(thtId);
        } else {
            bean.setThtid(AppConfigManager.getInstance().getThtId());
        }

        KLog.e("set IMEI", bean.getImei());
        AppConfigManager.getInstance().saveHeaderBean(bean);
    }

    /**
     * Assigned by init in this class and read by getApplication and getAppContext.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * 更新用户appUid
     */
    @PublicApi
    public static void updateUid(String appUid) {
        // With no saved user a bean is built whose only non-empty field is the uid; otherwise only
        // the uid changes and token and location stay.
        UserBean bean = AppConfigManager.getInstance().getUserBean();
        if (bean == null) {
            bean = new UserBean("", "", appUid, "", "", "");
        } else {
            bean.setUid(appUid);
        }
        AppConfigManager.getInstance().saveUserBean(bean);
    }

    /**
     * 更新用户appToken
     */
    @PublicApi
    public static void updateToken(String appToken) {
        // Same pattern as updateUid, for the token alone.
        UserBean bean = AppConfigManager.getInstance().getUserBean();
        if (bean == null) {
            bean = new UserBean("", appToken, "", "", "", "");
        } else {
            bean.setToken(appToken);
        }
        AppConfigManager.getInstance().saveUserBean(bean);
    }

    /**
     * 更新cityCode City id
     */
    @PublicApi
    @Deprecated
    public static void updateCityCode(String cityCode) {
        // updateLocation skips null arguments, so only the city code changes.
        updateLocation(null, null, cityCode);
    }

    @Deprecated
    @PublicApi
    public static void updateLatLng(String latitude, String longitude) {
        // Passed as longitude then latitude, the order updateLocation takes.
        updateLocation(longitude, latitude, null);
    }

    @Deprecated
    @PublicApi
    public static void login(String appUid, String longitude, String latitude, String cellphone, String cityCode) {
        // A new header is used when none is saved. The stored user is fully replaced, so the token
        // becomes empty.
        HeaderBean bean = AppConfigManager.getInstance().getHeaderBean();
        if (bean == null) {
            bean = new HeaderBean();
        }
        bean.setAppuid(appUid);
        AppConfigManager.getInstance().saveHeaderBean(bean);
        UserBean userBean = new UserBean(cellphone, "", appUid, longitude, latitude, cityCode);
        AppConfigManager.getInstance().saveUserBean(userBean);
    }

    @PublicApi
    public static void setDebug(boolean debug) {
        KLog.init(debug);
    }

    /**
     * 更新经纬度和cityCode，为空的参数不更新
     */
    public static void updateLocation(@Nullable String longitude, @Nullable String latitude, @Nullable String cityCode) {
        // The location store and the user bean are changed together, so both get every value that
        // is passed in.
        UserBean bean = AppConfigManager.getInstance().getUserBean();
        if (bean == null) {
            bean = new UserBean("", "", "", "", "", "");
        }

        THT_Location tht_location = AppConfigManager.getInstance().getLocation();
        if (tht_location == null) {
            tht_location = new THT_Location();
        }

        if (!TextUtils.isEmpty(longitude)) {
            tht_location.longitude = longitude;
            bean.setLng(longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            tht_location.latitude = latitude;
            bean.setLat(latitude);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            tht_location.citycode = cityCode;
            bean.setCityCode(cityCode);
        }

        // Both objects are saved even when all three arguments are empty, writing back the loaded
        // or new objects unchanged.
        AppConfigManager.getInstance().saveLocation(tht_location);
        AppConfigManager.getInstance().saveUserBean(bean);
    }

    /**
     * 打开URL，不带来源页面
     *
     * @param context 上下文
     * @param url     需要打开的URL
     */
    @PublicApi
    public static void openUrlSimple(Context context, String url) {
        // An empty source string is passed, not null.
        openUrl(context, url,"");
    }

    @PublicApi
    public static void fetchUserInfo() {
        // The result goes to FetchUserSuccess or FetchUserError; nothing is returned here.
        ApiClient2.getInstance()
                .request(new FetchUserSuccess(), new FetchUserError());
    }

    /**
     * 用户登录
     */
    @PublicApi
    public static void onAppLogin(AppUser appUser) {
        // A null user is logged and ignored, leaving all stored data as it was.
        if (null == appUser) {
            KLog.e("appLogin", "appUser == null");
            return;
        }

        // The header uid changes only for a non-empty id. A new header is used when none is saved.
        if (!TextUtils.isEmpty(appUser.getApp_user_id())) {
            HeaderBean bean = AppConfigManager.getInstance().getHeaderBean();
            if (bean == null) {
                bean = new HeaderBean();
            }
            bean.setAppuid(appUser.getApp_user_id());
            AppConfigManager.getInstance().saveHeaderBean(bean);
        }
        // The saved user is replaced whole, so longitude, latitude and city code become empty even
        // if they were set before.
        UserBean userBean = new UserBean(appUser.getCellphone(), appUser.getApp_token(),
                appUser.getApp_user_id(), "", "", "");
        //保存当前用户信息
        AppConfigManager.getInstance().saveUserBean(userBean);

        // Without a token the call ends after saving: no login event is posted and no server login
        // request is sent.
        if (TextUtils.isEmpty(appUser.getApp_token())) {
            return;
        }

        HeaderBean headerBean = AppConfigManager.getInstance().getHeaderBean();
        // The app id is "1" only when no header has been saved.
        String appId = "1";
        if (headerBean != null) {
            appId = headerBean.getAppid();
        }

        // The event is posted before the request is sent, so listeners run without waiting for
        // AppLoginCallback.
        EventBus.getDefault().post(Event.userLogin());
        ApiClient2.getInstance()
                .request(new AppUserLoginRequest(appId, appUser), new AppLoginCallback());
    }

    public static void logout() {
        // Uses SilentLogoutCallback, while logoutAlibc uses LogoutCallback; both ask AlibcLogin to
        // log out.
        AlibcLogin.getInstance()
                .logout(new SilentLogoutCallback());
    }

    @PublicApi
    public static void logoutAlibc(Activity from) {
        AlibcLogin.getInstance()
                .logout(new LogoutCallback());
    }

    /**
     * 打开订单 无授权
     */
    @PublicApi
    public static void openOrders(Activity from,String id) {
        // Goes straight to AlicJumpUtil with no login or bind check, unlike the orderlist route,
        // which passes through requireLogin.
        AlicJumpUtil.jump(from, AlicJumpUtil.AlicJumpType.MyOrders, "", "",id);
    }

    /**
     * 打开我的购物车 无授权
     */
    @PublicApi
    public static void openCart(Activity from,String id) {
        // No login or bind check here, unlike the cart route in routeUrl.
        AlicJumpUtil.jump(from, AlicJumpUtil.AlicJumpType.MyCarts, "", "",id);
    }

    @PublicApi
    public static void openMyPageAfterLogin(Activity from) {
        // Passes empty url and parameter, so TbLoginRequest is later built with an empty url.
        loginThenOpenShop(from, "","");
    }

    /**
     * Receives the result of checkBind and checkLogin: onBound for bind type "1" with an
     * AlibcLogin session, onStep(1) for type "1" without one, onStep(0) when not logged in,
     * onNotBound for any other type.
     */
    public interface BindCallback {
        void onNotBound();

        void onBound();

        void onStep(int step);
    }

    /**
     * 检查淘宝绑定状态
     * 如果检查过会直接回调，如果没有检查过会先检查，然后回调
     */
    public static void ensureBindState(BindCallback bindCallback) {
        BindInfoBean bind = AppConfigManager.getInstance().getCachedBindInfo();
        if (bind != null) {
            checkBindState(bind, bindCallback);
        } else {
            getBindInfo(new BindInfoResultB(bindCallback));
        }
    }

    /**
     * Not logged in: onStep(0). Logged in: the bind state as ensureBindState reports it.
     */
    public static void checkLogin(BindCallback bindCallback) {
        if (!isLoggedIn()) {
            bindCallback.onStep(0);
        } else {
            ensureBindState(bindCallback);
        }
    }

    /**
     * Run once requireLogin or requireBind finds login and binding ready; never run when
     * requireLogin sends the user to the login page.
     */
    public interface OnReadyCallback {
        void onReady();
    }

    /**
     * 请求绑定信息
     */
    public static void getBindInfo(ApiCallback<CommBean<BindInfoBean>> callback) {
        ApiClient2.getInstance()
                .request(new BindInfoRequest(), callback);
    }

    public static void startLogin(Context context, String url, String parameter) {
        requestLogin(context, url, parameter);
    }

    public static void requestLogin(Context context, String url, String path) {
        // unnamed.BindCallback here is a class, not the nested BindCallback interface; it gets the
        // context, url and path to handle the TbLoginRequest reply.
        ApiClient2.getInstance()
                .request(new TbLoginRequest(url), new unnamed.BindCallback(context, url, path));
    }

    public static void loginThenOpenShop(Activity from, String url, String parameter) {
        // With an AlibcLogin session the server login starts at once; without one the login screen
        // is shown first and TaobaoLoginCallback carries url and parameter on.
        if (AlibcLogin.getInstance().isLogin()) {
            requestLogin(from, url, parameter);
        } else {
            AlibcLogin.getInstance()
                    .showLogin(new TaobaoLoginCallback(from, url, parameter));
        }
    }

    /**
     * bind must not be null. Type "1" with a session runs onReady at once, and without one
     * AlibcLoginReadyCallback runs it after login; any other type, null included, starts
     * loginThenOpenShop and onReady is not called from here.
     */
    public static void requireBind(BindInfoBean bind, OnReadyCallback onReadyCallback, Activity from, String url, String parameter) {
        if ("1".equals(bind.tb_bind_type)) {
            if (AlibcLogin.getInstance().isLogin()) {
                onReadyCallback.onReady();
            } else {
                AlibcLogin.getInstance()
                        .showLogin(new AlibcLoginReadyCallback(onReadyCallback));
            }
        } else {
            loginThenOpenShop(from, url,parameter);
        }
    }

    public static void requireBindThen(BindInfoBean bind, OnReadyCallback then, Activity from, String url, String parameter) {
        requireBind(bind, then, from, url, parameter);
    }

    public static void checkBindState(BindInfoBean bind, BindCallback bindCallback) {
        checkBind(bind, bindCallback);
    }

    public static void checkBind(BindInfoBean bind, BindCallback bindCallback) {
        if ("1".equals(bind.tb_bind_type)) {
            if (AlibcLogin.getInstance().isLogin()) {
                bindCallback.onBound();
            } else {
                bindCallback.onStep(1);
            }
        } else {
            bindCallback.onNotBound();
        }
    }

    /**
     * Not logged in opens LoginActivity and stops; logged in with cached bind info goes straight
     * to requireBind; otherwise bind info is fetched and BindInfoResult is given all that
     * requireBind needs.
     */
    public static void requireLogin(Activity context, String url, String parameter, OnReadyCallback onReadyCallback) {
        if (!isLoggedIn()) {
            openLogin(context,parameter);
            return;
        }

        BindInfoBean bind = AppConfigManager.getInstance().getCachedBindInfo();
        if (bind != null) {
            requireBind(bind, onReadyCallback, context, url,parameter);
        } else {
            getBindInfo(new BindInfoResult(onReadyCallback, context, url,parameter));
        }
    }

    public static void openLogin(Context context, String parameter) {
        LoginActivity.start(context, 1, parameter);
    }

    //测试登录
    @PublicApi
    public static void openTestLogin() {
        TestLoginActivity.start(getAppContext());
    }

    /**
     * Logged in means a stored THT_User with a non-empty token; it holds the same class lock as
     * the register methods.
     */
    public static synchronized boolean isLoggedIn() {
        THT_User tht_user = AppConfigManager.getInstance().getUser();
        return tht_user != null && !TextUtils.isEmpty(tht_user.token);
    }

    //app是否有网络
    public static boolean isNetworkConnected() {
        // False when there is no ConnectivityManager or no active network; otherwise both
        // isConnected and a CONNECTED state are needed, and init must have run since the stored
        // Application is read.
        boolean result = false;
        Context context = getApplication().getApplicationContext();
        Context context2 = getApplication().getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                result = info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return result;
    }

    public static Application getAppContext() {
        return getApplication();
    }

    /**
     * Matches digits with no leading zero: "7" and "120" pass, "0", "012" and "-5" fail; no upper
     * bound is set, so a match may not fit in an int.
     */
    public static boolean isPositiveInteger(String text) {
        return Pattern.compile("[1-9][0-9]*").matcher(text).matches();
    }

    /**
     * Screens currently registered; the register and unregister methods read and change them under
     * the class lock.
     */
    public static Set<Fragment> fragments = new HashSet<>();
    public static Set<Activity> activities = new HashSet<>();


    //注册第一个fragment或activity时启动上报服务
    public static synchronized boolean registerFragment(Fragment t) {
        if (t == null) {
            return false;
        }
        // The service starts only when the first screen arrives while both sets are empty; adding
        // later screens does not restart it.
        if (fragments.size() == 0 && activities.size() == 0) {
            PostEventService.getInstance().start(getAppContext());
        }
        return fragments.add(t);
    }

    public static synchronized boolean unregisterFragment(Fragment t) {
        if (t == null) {
            return false;
        }
        // Removing a screen that was never registered still runs the idle check.
        boolean b = fragments.remove(t);
        stopEventServiceIfIdle();
        return b;
    }

    public static synchronized boolean registerActivity(Activity t) {
        if (t == null) {
            return false;
        }
        if (fragments.size() == 0 && activities.size() == 0) {
            PostEventService.getInstance().start(getAppContext());
        }
        return activities.add(t);
    }

    public static synchronized boolean unregisterActivity(Activity t) {
        if (t == null) {
            return false;
        }
        boolean b = activities.remove(t);
        stopEventServiceIfIdle();
        return b;
    }

    public static synchronized int getActivityCount() {
        return activities.size();
    }

    /**
     * Stops the service only when both sets are empty, so a registered fragment keeps it running
     * after the last activity leaves.
     */
    public synchronized static void stopEventServiceIfIdle() {
        if (fragments.size() == 0 && activities.size() == 0) {
            PostEventService.getInstance().stop(getAppContext());
        }
    }

    public static ThtBaseFragment createFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http")) {
            return WebFragment.newInstance(url);
        } else if (url.startsWith(APP_SCHEME)) {
            String path = url.substring(APP_SCHEME.length());
            switch (path) {
                case HOME_PAGE:
                    return IndexAppFragment.newInstance("main");
                case "signhome":
                    return new SignIndexFragment();
                case "userhome":
                    return new UserCenterFragment();
            }
        }
        return null;
    }

    //根据jump_url设置tab的选中和未选中图标
    public static void setTabIcons(StartBean.TabBar tabBar) {
        // The same three paths as createFragment pick the icons, so each tab icon fits the
        // fragment it opens; a scheme path matching no case leaves the current ids as they were.
        String jump_url = tabBar.jump_url;
        if (TextUtils.isEmpty(jump_url)) {
            tabBar.icon_res = 0;
            tabBar.icon_selected_res = 0;
            return;
        }
        if (jump_url.startsWith("http")) {
            tabBar.icon_res = ResourceIds.ThemeIds.taoui_ic_tab_jiaochen;
            tabBar.icon_selected_res = ResourceIds.ThemeIds.taoui_ic_tab_jiaochen_up;
        } else {
            // Drops as many characters as the scheme prefix has (10) before matching the path.
            String path = jump_url.substring(APP_SCHEME.length());
            switch (path) {
                case HOME_PAGE:
                    tabBar.icon_res = ResourceIds.ThemeIds.taoui_ic_tab_quan;
                    tabBar.icon_selected_res = ResourceIds.ThemeIds.taoui_ic_tab_quan_up;
                    break;
                case "signhome":
                    tabBar.icon_res = ResourceIds.ThemeIds.taoui_ic_tab_jinbi;
                    tabBar.icon_selected_res = ResourceIds.ThemeIds.taoui_ic_tab_jinbi_up;
                    break;
                case "userhome":
                    tabBar.icon_res = ResourceIds.ThemeIds.taoui_ic_tab_wo;
                    tabBar.icon_selected_res = ResourceIds.ThemeIds.taoui_ic_tab_wo_up;
                    break;
            }
        }
    }

    /**
     * 处理http、yixiang://，打开WebView、相对应的页面或者发送事件等
     * 淘宝、天猫链接需要先登录并检查绑定状态
     *
     * @param context 上下文
     * @param path    需要打开的URL
     */
    @PublicApi
    public static void openUrl(Context context, String path, @Nullable String parameter) {
        // isValidUrl has already shown a toast for any non-empty, non-http URL it rejects.
        if (!isValidUrl(context, path)) {
            return;
        }

        if (path.startsWith("http")) {
            // Links holding either shop domain need login and binding, and context must be an
            // Activity for the cast; other web links open in WebViewActivity.
            if (path.contains("tmall.com") || path.contains("taobao.com")) {
                requireLogin((Activity) context, path,parameter, new UrlJumpCallback(context, path, parameter));
            } else {
                WebViewActivity.start(context, path);
            }
        } else {  //http:// 以外
            routeUrl(context, path,parameter, path.substring(path.indexOf("//") + 2).split("/",
                    -1), true);
        }
    }

    /**
     * 处理http、yixiang://，打开WebView、相对应的页面或者发送事件等
     * 不校验URL，scheme之后的第一段路径会被跳过
     *
     * @param context 上下文
     * @param path    需要打开的URL
     */
    @PublicApi
    public static void openUrlWithSource(Context context, String path, String parameter) {

        if (path.startsWith("http")) {
            if (path.contains("tmall.com") || path.contains("taobao.com")) {
                requireLogin((Activity) context, path,parameter, new UrlJumpCallback(context, path, parameter));
            } else {
                WebViewActivity.start(context, path);
            }
        } else {  //http:// 以外
            String temp = path.substring(path.indexOf("//") + 2);
            String path2 = temp.substring(temp.indexOf("/") + 1);
            // newActivity false makes the special route set isreturn to true.
            routeUrl(context, path,parameter, path2.split("/", -1), false);
        }
    }

    //打开淘宝卖家
    public static void openShop(Activity context,String shopId,String parameter){
        AlicJumpUtil.jump(context,AlicJumpUtil.AlicJumpType.Shop,shopId,"",parameter);
    }

    /**
     * 根据路径分段打开对应页面，最后一段的?后面解析为参数
     */
    public static void routeUrl(Context context, String url, String parameter, String[] paths, boolean newActivity) {

        //抽取id
        String thirdId = null;
        // thirdId starts as the second segment and is replaced below by the part before '?' when
        // the last segment has a query.
        if (paths.length > 1) {
            thirdId = paths[1];
        }

        //第一级路径
        String host = paths[0];
        // All branches compare host, so a query on the first segment does not prevent a match.
        if (host.contains("?")) {
            host = host.split("\\?")[0];
        }

        //组织参数
        String params = paths[paths.length - 1];
        HashMap<String, String> parameters = null;
        if (params.contains("?")) {
            parameters = new HashMap<>();
            String[] pathPrams = params.split("\\?");
            // With nothing after '?', split drops the empty tail, the length is 1 and thirdId is
            // not replaced.
            if (pathPrams.length > 1) {
                thirdId = pathPrams[0];
                if (!TextUtils.isEmpty(pathPrams[1])) {
                    // Each key and value is decoded after splitting, so an encoded "&" or "=" stays
                    // inside its value.
                    String[] hostParams = pathPrams[1].split("&");
                    for (String arg : hostParams) {
                        if (!TextUtils.isEmpty(arg) && arg.contains("=")) {
                            // Pairs that do not split into exactly two parts are dropped: a=b=c
                            // gives three parts and a= gives one, since split removes trailing
                            // empties.
                            String[] args = arg.split("=");
                            if (args.length == 2) {
                                parameters.put(URLDecoder.decode(args[0]), URLDecoder.decode(args[1]));
                            }
                        }
                    }
                }
            }
        }

        //首页
        if (HOME_PAGE.equals(host)) {
            // This route opens no page; it only posts a refresh event.
            EventBus.getDefault().post(Event.refreshHome());
        }
        //专题
        else if ("special".equals(host)) {
            Intent intent = new Intent(context, SpecialActivity.class);
            // Takes paths[1] as it stands rather than thirdId; isreturn is the inverse of
            // newActivity.
            context.startActivity(intent.putExtra("special_id", paths[1])
                    .putExtra("isreturn", !newActivity)
                    .putExtra(PARAMETER_SOURCE_PAGE,parameter));
        }
        // 商品详情
        else if ("item".equals(host)) {
            NewGoodDetailActivity.start(context, thirdId, parameters, parameter, NewGoodDetailActivity.GoodType.Default);
        }
        // 购物车
        else if ("cart".equals(host)) {
            // CartOpenCallback is the OnReadyCallback run once requireLogin finds login and
            // binding ready; the original url is passed through.
            requireLogin((Activity) context, url,parameter, new CartOpenCallback(context,parameter));
        }
        //订单列表
        else if ("orderlist".equals(host)) {
            requireLogin((Activity) context, url,parameter, new OrderListCallback(context,parameter));
        }
        //频道
        else if ("channel".equals(host)) {
            EventBus.getDefault().post(Event.switchChannel(context, paths[1]));
        }
        //搜索结果页面
        else if ("search".equals(host)) {
            // thirdId is URL-decoded here, so a keyword written as a%20b reaches the results page
            // as "a b".
            SearchResultActivity.start(context, parameters, URLDecoder.decode(thirdId), parameter);
        }
        //百川h5跳转
        else if ("baichunh5".equals(host)) {
            // The whole segment array goes to H5Callback, which reads the values after the host
            // once login is ready.
            requireLogin((Activity) context, url,parameter, new H5Callback(context, paths,parameter));
        }
        //百川native跳转
        else if ("baichunnative".equals(host)) {
            requireLogin((Activity) context, url, parameter, new NativeCallback(context, paths, parameter));
        }
        //签到
        else if ("signhome".equals(host)) {
            SignIndexActivity.launch(context, parameter);
        }
        //呼叫界面
        else if ("callhome".equals(host)) {
            PhoneActivity.start(context, parameter);
        }
        //积分商品详情
        else if ("integral".equals(host)) {
            IntegralGoodDetailActivity.start((Activity) context, paths[1], parameter);
        }
        //淘宝商品详情
        else if ("tbitem".equals(host)) {
            NewGoodDetailActivity.start(context, thirdId, parameters, parameter, NewGoodDetailActivity.GoodType.TaoBaoGood);
        }
        //余额商品详情
        else if ("amountitem".equals(host)) {
            NewGoodDetailActivity.start(context, thirdId, parameters, parameter, NewGoodDetailActivity.GoodType.BalanceGood);
        }
        //个人中心
        else if ("userhome".equals(host)) {
            UserCenterActivity.start(context, parameter);
        }
        //微信绑定手机号
        else if ("wxbindphone".equals(host)) {
            LoginActivity.startWithWxData(context, 2, parameters, parameter);
        }
        //团队成员列表
        else if ("teamlist".equals(host)) {
            TeamMemberActivity.start(context, parameters, parameter);
        }
        //淘宝店铺
        else if ("local_tb_seller".equals(host)) {
            // thirdId is the shop id with any query already stripped, so local_tb_seller/99?x=1
            // opens shop 99.
            openShop((Activity) context, thirdId, parameter);
        }
    }

    public static boolean isValidUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) return false;
        //https://XXXX 的正规url
        if (url.startsWith("http")) {
            return true;
        }

        if (!url.contains("://")) {
            Toast.makeText(context, "当前版本不支持此协议", Toast.LENGTH_LONG).show();
            return false;
        }

        String[] header = url.split("://", -1);
        // The scheme is always compared, whatever the number of parts.
        if (!"yixiang".equals(header[0])) {
            Toast.makeText(context, "当前版本不支持此协议", Toast.LENGTH_LONG).show();
            return false;
        }

        String[] paths = header[1].split("/", -1);
        if (paths.length == 0 || TextUtils.isEmpty(paths[0])) {
            Toast.makeText(context, "当前版本不支持此协议", Toast.LENGTH_LONG).show();
            return false;
        }

        String host = paths[0];
        if (paths[0].contains("?")) {//有?或者有多个? 先做处理
            host = paths[0].split("\\?")[0];
        }

        boolean result = (hostArgCounts.containsKey(host) && hostArgCounts.get(host) == paths.length);
        if (!result) {
            Toast.makeText(context, "当前版本不支持此协议", Toast.LENGTH_LONG).show();
        }
        return result;
    }
}
