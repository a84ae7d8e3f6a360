/*
 * Logs in as one account, opens the phone login page for a result on the coin-account binding
 * screen, and walks through it. An empty phone and a 10-digit phone each get their toast. A valid
 * phone starts the code countdown, and the code is read from the server store. Part of the code
 * keeps login disabled and the whole code enables it. Logging in finishes the page with RESULT_OK
 * and switches the stored user to the new phone's tht_uid, while token2 stays what the first login
 * set.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfigManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void coinAccountPhoneLoginKeepsToken2AndReturnsOk() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000041");
        // Captured before the second login, so it can be compared after it.
        String token2 = AppConfigManager.getInstance().getUser().token2;
        PhoneLoginActivity.startForResult(main, "test");
        PhoneLoginActivity page = AppHost.next(main);
        assertEquals("金币账户绑定", page.title);

        page.getVerView.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short, so the format check fails rather than the empty check.
        page.phoneEdit.setText("1380000005");
        page.getVerView.performClick();
        assertEquals("手机号码不规范，请重新输入", ShadowToast.getTextOfLatestToast());

        page.phoneEdit.setText("13800000050");
        page.getVerView.performClick();
        // The button text ending in "s" shows the countdown has started, which means the code
        // request succeeded.
        assertTrue(AppHost.waitFor(() -> page.loginSubscription != null
                && page.getVerView.getText().toString().endsWith("s")));
        // The store keeps the last code it sent to each phone, so the test types the real code.
        String code = AppHost.server().getStore().lastCode("13800000050");
        // The first three characters alone keep login disabled.
        page.verEdit.setText(code.substring(0, 3));
        assertFalse(page.loginView.isEnabled());
        page.verEdit.setText(code);
        assertTrue(page.loginView.isEnabled());
        page.loginView.performClick();
        assertTrue(AppHost.waitFor(page::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(AppHost.server().getStore().userByPhone("13800000050").get("tht_uid").getAsString(),
                AppConfigManager.getInstance().getUser().tht_uid);
        assertEquals(token2, AppConfigManager.getInstance().getUser().token2);
    }
}
