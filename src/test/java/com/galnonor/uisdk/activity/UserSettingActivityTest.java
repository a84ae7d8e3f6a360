/*
 * Opens the settings page from the user center as a logged-in user and checks the profile and bind
 * labels against server data. It then binds WeChat and logs out through the confirm dialog.
 * Binding stores the platform's openid on the server, and the page reloads its user info, which
 * the test polls. After logout, opening settings again sends the user to login and closes the
 * settings page.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRouter;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void settingsShowUserBindWeixinAndLogOutAfterConfirm() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000042");
        AppHost.userCenterEntry(main, R.id.v_setting).performClick();
        UserSettingActivity settings = AppHost.next(main);
        // User info and bind info come from separate requests, so both must be present before the
        // labels are read.
        assertTrue(AppHost.waitFor(() -> settings.userInfo != null && settings.bindInfo != null));
        assertEquals("要退出", settings.nameText.getText().toString());
        assertEquals("13800000042", settings.phoneText.getText().toString());
        assertEquals("900042", settings.inviteText.getText().toString());
        assertEquals("未绑定", settings.tbNickText.getText().toString());
        assertEquals("未绑定", settings.wxText.getText().toString());

        // WeChat: the platform's openid is bound on the server, the reload shows it bound
        settings.wxLayout.performClick();
        assertTrue(AppHost.waitFor(() -> "1".equals(settings.userInfo.is_bind_wx)));
        assertEquals("wx-local-openid-0001",
                AppHost.server().getStore().userByPhone("13800000042").get("wx_openid").getAsString());

        // log out only after the confirm dialog
        settings.logoutView.performClick();
        assertEquals("确认退出登录?", settings.dialog.titleView.getText().toString());
        // Checked before the confirm, to show that the first tap alone does not log the user out.
        assertTrue(AppRouter.isLoggedIn());
        settings.dialog.rightButton.performClick();
        assertTrue(AppHost.waitFor(settings::isFinishing));
        assertFalse(AppRouter.isLoggedIn());

        // logged out, the settings page opens login and closes (403)
        UserSettingActivity.start(main, "test");
        UserSettingActivity again = AppHost.next(main);
        assertEquals(LoginActivity.class, AppHost.next(again).getClass());
        assertTrue(again.isFinishing());
    }
}
