/*
 * Drives the daily sign-in page through a logged-out visit. The route opens the page, and its sign
 * button leads to phone login. The login itself triggers the sign, which the local server credits
 * in coins. The test reads the user's coin count straight from the server store before and after
 * the sign. It ends with a same-day repeat that the server refuses without changing the coins.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRouter;

@RunWith(RobolectricTestRunner.class)
public class SignIndexActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Reads the test user's coin count from the server store, so assertions compare the page
     * against the server's own record.
     */
    private static int coins() {
        return AppHost.server().getStore().userByPhone("13800000044").get("coins").getAsInt();
    }

    @Test
    public void signhomeSignsAfterLoginOnceADay() {
        ThtMainActivity main = AppHost.startApp();
        AppRouter.openUrl(main, "yixiang://signhome", "");
        SignIndexActivity sign = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> sign.indexBean != null && sign.indexAdapter.getData().size() > 0));
        assertEquals("立即登录", sign.phoneText.getText().toString());
        assertEquals(7, sign.signAdapter.getData().size());

        // logged out, the sign button opens login; the login signs at once
        sign.toSignText.performClick();
        LoginActivity login = AppHost.next(sign);
        // Taken before login, because the sign that login triggers adds coins, and the later check
        // needs the amount from before the sign.
        int before = coins();
        login.phoneViews.phoneInput.setText("13800000044");
        login.phoneViews.getVerifyButton.performClick();
        // The code can be read from the store only after the verify request has gone out, which a
        // non-null subscription marks.
        assertTrue(AppHost.waitFor(() -> login.subscription != null));
        login.phoneViews.verifyInput.setText(AppHost.server().getStore().lastCode("13800000044"));
        login.phoneViews.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> sign.signOkDialog != null && sign.signOkDialog.isShowing()));
        assertTrue(sign.signOkDialog.titleView.getText().toString().startsWith("签到成功，获得"));
        // Waits for the page to reload as logged in, after which its remain score must equal the
        // server's count.
        assertTrue(AppHost.waitFor(() -> sign.indexBean.isLogin() && sign.indexBean.remain_score == coins()));
        assertTrue(coins() > before);
        assertEquals("签到两次", sign.phoneText.getText().toString());
        assertTrue(AppHost.waitFor(() -> String.valueOf(coins()).contentEquals(sign.timeCountText.getText())));
        assertTrue(sign.signCountText.getText().toString().contains("连续签到"));

        // a second sign the same day is refused by the server
        sign.signOkDialog.dismiss();
        // Saved after the first sign, so the refused second sign can be shown to leave the coins
        // unchanged.
        int signed = coins();
        sign.toSignText.performClick();
        assertTrue(AppHost.waitFor(() -> sign.signOkDialog.isShowing()));
        assertEquals("今天已经签到过了，明天再来吧", sign.signOkDialog.titleView.getText().toString());
        assertEquals(signed, coins());
    }
}
