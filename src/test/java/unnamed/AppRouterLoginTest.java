/*
 * Drives AppRouter's login entries within an app started by AppHost. The first test covers the
 * host app's setters for user, token, location and city, and login(). It then covers onAppLogin,
 * fetchUserInfo, the test login page, and the Alibaba login and logout. The second test walks the
 * Taobao chain. A logged-out Taobao route stops at LoginActivity. openMyPageAfterLogin logs the
 * Taobao session's app user in and saves its token. For a user whose Taobao account is bound to
 * someone else, a BindFailDialog appears. Results of background work are awaited through
 * AppHost.waitFor, and the server's store confirms what it holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.bean.oifiui.UserBean;
import com.galnonor.uisdk.activity.DialogActivity;
import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.activity.TestLoginActivity;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.weight.BindFailDialog;
import com.galnonor.yix.AppHost;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The login entries the host app and the Taobao chain reach through AppRouter. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterLoginTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Filled by on() only while this test object is registered on EventBus.
     */
    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void on(Event event) {
        events.add(event.getMessage());
    }

    @Test
    public void hostAppCallsKeepUserLocationAndLogin() {
        ThtMainActivity main = AppHost.startApp();
        AppConfigManager store = AppConfigManager.getInstance();
        AppRouter.updateUid("host-9");
        AppRouter.updateToken("tok-9");
        // Latitude comes first: the checks below read 31.2 as latitude and 121.4 as longitude.
        AppRouter.updateLatLng("31.2", "121.4");
        AppRouter.updateCityCode("310100");
        // Null latitude and longitude leave the earlier values in place, since lng stays 121.4 and
        // latitude 31.2, while the city code becomes 320100.
        AppRouter.updateLocation(null, null, "320100");
        UserBean bean = store.getUserBean();
        assertEquals("host-9", bean.uid);
        assertEquals("tok-9", bean.token);
        assertEquals("121.4", bean.lng);
        assertEquals("31.2", store.getLocation().latitude);
        assertEquals("320100", bean.cityCode);
        // The arguments run uid, longitude, latitude, cellphone, city code; the header's appuid
        // becomes host-10 and the stored token is cleared to "".
        AppRouter.login("host-10", "120.1", "30.2", "13800000041", "330100");
        assertEquals("host-10", store.getHeaderBean().getAppuid());
        assertEquals("", store.getUserBean().token);
        AppRouter.setDebug(false);

        // onAppLogin: the login event at once, the server's user with its tokens after
        EventBus.getDefault().register(this);
        AppUser user = new AppUser();
        user.app_user_id = "host-41";
        user.cellphone = "13800000041";
        user.app_token = "host-token";
        // The login event is already present when onAppLogin returns, so it is checked without
        // waiting; the logged-in state comes later and needs waitFor.
        AppRouter.onAppLogin(user);
        assertTrue(events.contains("tht_message_login_in"));
        assertTrue(AppHost.waitFor(AppRouter::isLoggedIn));
        EventBus.getDefault().unregister(this);
        // The tht_uid is the one the AppHost server gives this user.
        assertEquals("100041", store.getUser().tht_uid);
        assertEquals("host-41", store.getHeaderBean().getAppuid());

        AppRouter.fetchUserInfo();
        // fetchUserInfo stores its result under KEY_USER_INFO in the background, so the check
        // waits until the object can be read.
        assertTrue(AppHost.waitFor(() -> store.getObject(AppConfigManager.KEY_USER_INFO, UserInfoBean.class) != null));
        assertEquals("900041", store.<UserInfoBean>getObject(AppConfigManager.KEY_USER_INFO, UserInfoBean.class).user_info.invite_code);

        // the test login page logs in as its fixed host user
        store.saveUser((THT_User) null);
        // The user was cleared first, so the wait below proves that the test login page itself
        // logged in.
        AppRouter.openTestLogin();
        // Builds the page from the intent openTestLogin started, so it gets the same extras.
        TestLoginActivity test = Robolectric.buildActivity(TestLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        test.findViewById(R.id.tv_login).performClick();
        assertTrue(AppHost.waitFor(AppRouter::isLoggedIn));
        assertEquals("13800000000", store.getUserBean().cellphone);

        AlibcLogin.getInstance().showLogin(null);
        // showLogin completes in the background; logoutAlibc takes effect before it returns, so
        // its result is checked without waiting.
        assertTrue(AppHost.waitFor(() -> AlibcLogin.getInstance().isLogin()));
        AppRouter.logoutAlibc(main);
        assertFalse(AlibcLogin.getInstance().isLogin());
    }

    @Test
    public void taobaoLoginChainSavesTokenOrShowsBindFail() {
        ThtMainActivity main = AppHost.startApp();
        // logged out, a Taobao route asks for the app login first
        AppRouter.openUrl(main, "yixiang://baichunh5/https%3A%2F%2Fm.tb.example%2Fa", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the host's "my page": the Taobao session logs in its app user and the token is saved
        AppRouter.openMyPageAfterLogin(main);
        assertTrue(AppHost.waitFor(AppRouter::isLoggedIn));
        // startLogin for the bound user goes on to the url
        AppRouter.startLogin(main, "yixiang://signhome", "test");
        // AppHost.next returns the activity the main screen started, typed as the caller expects.
        SignIndexActivity opened = AppHost.next(main);
        String uid = AppConfigManager.getInstance().getUser().tht_uid;
        // Looks up the saved token on the server: it must belong to the same tht_uid and be bound
        // to the local Taobao open id.
        JsonObject owner = AppHost.server().getStore().userByToken(AppConfigManager.getInstance().getUser().token);
        assertEquals(uid, owner.get("tht_uid").getAsString());
        assertEquals("tb-local-openid-0001", owner.get("tb_open_id").getAsString());

        // another app user without Taobao: requireLogin -> bind check -> the Taobao login -> refused
        AppHost.loginAs("13800000047");
        AppRouter.openUrl(main, "yixiang://baichunh5/https%3A%2F%2Fm.tb.example%2Fa", "");
        // The bind-fail dialog is shown from a DialogActivity, and the latest dialog is read from
        // Robolectric's shadow.
        DialogActivity dialogPage = AppHost.next(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindFailDialog);
        assertTrue(dialog.isShowing());
        assertTrue(((BindFailDialog) dialog).titleView.getText().toString().contains("该淘宝账号已绑定其他用户"));
        // The dialog's jump url leads to the bind-help page.
        assertTrue(((BindFailDialog) dialog).jumpUrl.endsWith("/h5/user/bind_help"));
    }
}
