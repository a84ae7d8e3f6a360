/*
 * Drives LoginActivity through three entry flows on a Robolectric app that talks to the AppHost
 * server. The first is phone plus SMS code, the second a new number that goes on to an invite-code
 * step, and the third the wx entry that leads to a phone-binding step. Each test opens the screen,
 * takes the next started activity with AppHost.next, fills that screen's view group and polls with
 * AppHost.waitFor for asynchronous results. Countdown tests hand the RxJava computation scheduler
 * to the shared TestScheduler, so seconds pass only when the test advances it. The real SMS code
 * is always read back from the server's store.
 */
package com.galnonor.uisdk.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.yix.AppHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Virtual clock for the countdown; JUnit builds a new test object per method, so each test
     * starts it at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @BeforeClass
    public static void server() {
        // Obtains the server before the first test; the result is dropped, as every later use
        // calls AppHost.server() again.
        AppHost.server();
    }

    @After
    public void resetClock() {
        // Removes the scheduler hook after each test so one test's TestScheduler never drives the
        // next test's countdown.
        RxJavaHooks.reset();
    }

    private static String lastCode(String phone) {
        // The latest code the server stored for this phone, or null when no request reached it, as
        // the refused-number check expects.
        return AppHost.server().getStore().lastCode(phone);
    }

    private static String wrong(String code) {
        // Always differs from the real code: "1111", or "2222" when the real code is "1111".
        return "1111".equals(code) ? "2222" : "1111";
    }

    @Test
    public void phoneLoginRefusesBadInputCountsDownAndLogsIn() {
        ThtMainActivity main = AppHost.startApp();
        // Set before the login screen opens so the countdown it starts runs on the virtual clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        AppRouter.openLogin(main, "test");
        LoginActivity login = AppHost.next(main);
        assertEquals(LoginActivity.TYPE_PHONE, LoginActivity.activityTypeOf(login));
        LoginActivity.PhoneViews v = login.phoneViews;

        // This number is refused on the client: a toast, and no code stored for it.
        v.phoneInput.setText("12800000041");
        v.getVerifyButton.performClick();
        assertEquals("手机号码不规范，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(lastCode("12800000041"));

        v.phoneInput.setText("13800000041");
        v.getVerifyButton.performClick();
        // The countdown subscription appears once the code request has gone out.
        assertTrue(AppHost.waitFor(() -> login.subscription != null));
        String code = lastCode("13800000041");
        // One virtual second takes the label to "59s", so the countdown starts from 60.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppHost.waitFor(() -> "59s".contentEquals(v.getVerifyButton.getText()));
        assertEquals("59s", v.getVerifyButton.getText().toString());
        v.getVerifyButton.performClick(); // ignored while the countdown runs
        // Half a second of real time gives an ignored click the chance to reach the server; the
        // unchanged code shows that no second request was sent.
        long until = System.currentTimeMillis() + 500;
        AppHost.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(code, lastCode("13800000041"));
        // The other 59 seconds make 60 in all, so the countdown completes, clears its subscription
        // and restores the idle label.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertTrue(AppHost.waitFor(() -> login.subscription == null));
        assertEquals("获取验证码", v.getVerifyButton.getText().toString());

        // A wrong code only shows a toast and leaves the user logged out.
        v.verifyInput.setText(wrong(code));
        v.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppRouter.isLoggedIn());

        v.verifyInput.setText(code);
        v.loginButton.performClick();
        assertTrue(AppHost.waitFor(login::isFinishing)); // status 2: the login event closes it
        // The uid of the server's account for this phone.
        assertEquals("100041", AppConfigManager.getInstance().getUser().tht_uid);
        assertTrue(AppRouter.isLoggedIn());
    }

    @Test
    public void newPhoneGivesInviteCodeStep() {
        ThtMainActivity main = AppHost.startApp();
        AppRouter.openLogin(main, "test");
        LoginActivity login = AppHost.next(main);
        login.phoneViews.phoneInput.setText("13800000048");
        login.phoneViews.getVerifyButton.performClick();
        assertTrue(AppHost.waitFor(() -> lastCode("13800000048") != null));
        login.phoneViews.verifyInput.setText(lastCode("13800000048"));
        login.phoneViews.loginButton.performClick();
        LoginActivity invite = AppHost.next(login); // status 3
        // A number with no account goes on to the invite step instead of logging in.
        assertEquals(LoginActivity.TYPE_INV, LoginActivity.activityTypeOf(invite));
        // a wrong invite code leaves the SMS code valid for the right one
        invite.invViews.inviteInput.setText("12345678");
        invite.invViews.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(invite.isFinishing());
        invite.invViews.inviteInput.setText("900041");
        invite.invViews.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> invite.isFinishing() && login.isFinishing()));
        assertTrue(AppRouter.isLoggedIn());
        JsonObject user = AppHost.server().getStore().userByPhone("13800000048");
        // The accepted invite code links the new user to account 100041 as inviter.
        assertEquals("100041", user.get("inviter").getAsString());
    }

    @Test
    public void weixinLoginBindsPhoneThroughRoute() {
        ThtMainActivity main = AppHost.startApp();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        LoginActivity.start(main, LoginActivity.TYPE_MAIN, "test");
        LoginActivity choose = AppHost.next(main);
        // aboutBean is loaded asynchronously; the protocol link is tapped only after it arrives.
        assertTrue(AppHost.waitFor(() -> choose.aboutBean != null));
        choose.findViewById(R.id.tv_user_protocol).performClick();
        assertTrue(shadowOf(choose).getNextStartedActivity().getExtras().toString().contains("/h5/user/protocol"));

        choose.findViewById(R.id.lin_wx).performClick();
        LoginActivity bind = AppHost.next(choose); // status 1: jump_url yixiang://wxbindphone?wxdata=
        assertEquals(LoginActivity.TYPE_PHONE_INV, LoginActivity.activityTypeOf(bind));
        // The wx data from the jump_url reaches the bind step in its login data.
        assertEquals("wx-local-unionid-0001", LoginActivity.loginDataOf(bind).wxData);
        LoginActivity.PhoneInvViews v = bind.phoneInvViews;
        v.phoneInput.setText("13800000049");
        v.getVerifyButton.performClick();
        assertTrue(AppHost.waitFor(() -> bind.subscription != null));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Waiting for "59s" shows the code request succeeded before the code is read from the
        // store.
        assertTrue(AppHost.waitFor(() -> "59s".contentEquals(v.getVerifyButton.getText())));
        v.verifyInput.setText(lastCode("13800000049"));
        v.inviteInput.setText("88888888");
        v.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> bind.isFinishing() && AppRouter.isLoggedIn()));
        assertEquals("wx-local-unionid-0001",
                AppHost.server().getStore().userByPhone("13800000049").get("wx_uid").getAsString());

        // the route opens the same bind step
        AppRouter.openUrl(main, "yixiang://wxbindphone?wxdata=abc", "");
        Intent route = shadowOf(main).getNextStartedActivity();
        // -1 is a default no type uses, so a missing extra fails the check.
        assertEquals(LoginActivity.TYPE_PHONE_INV, route.getIntExtra(LoginActivity.EXTRA_ACTIVITY_TYPE, -1));
    }
}
