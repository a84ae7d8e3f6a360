package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The stored header and user outlive a restart of the app. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void headerAndUserSurviveARestart() throws Exception {
        AppHost.startApp();
        AppHost.loginAs("13800000051");
        String thtId = AppConfigManager.getInstance().getHeaderBean().thtid;
        THT_User before = AppConfigManager.getInstance().getUser();

        // a new process: no store in memory, and the Application starts the SDK again
        Field instance = AppConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
        // init rebuilds the header in the background (appuid from the host's settings again) ...
        assertTrue(AppHost.waitFor(() -> "".equals(AppConfigManager.getInstance().getHeaderBean().appuid)));
        // ... with the tracking id it made on the first start
        assertEquals(thtId, AppConfigManager.getInstance().getHeaderBean().thtid);
        assertTrue(AppRouter.isLoggedIn());
        assertEquals(before.token, AppConfigManager.getInstance().getUser().token);

        // and the server still knows the user by the kept token
        ApiClient2Test.Recorder<CommBean<UserInfoBean>> info = ApiClient2Test.run(new FetchUserSuccess());
        assertNotNull(info.data);
        assertEquals("13800000051", info.data.data.user_info.cellphone);
    }
}
