/*
 * Checks the app-auth login page launched through LoginAppActivity.launch. With no earlier login
 * it shows the no-login layout and an agreement text whose two clickable spans start the protocol
 * and privacy pages. Its other-login button starts LoginActivity in its main type. After a login
 * through AppHost, launching again shows the pre-login card with the last account's nickname and
 * login type.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAppActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void authPageShowsAgreementsOtherLoginAndLastLoginCard() {
        ThtMainActivity main = AppHost.startApp();
        LoginAppActivity.launch(main, "test");
        LoginAppActivity page = AppHost.next(main);
        // The about info arrives by a load and the layout switch follows it, so both are polled
        // together.
        assertTrue(AppHost.waitFor(() -> page.aboutInfo != null && page.loginNoLayout.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.preLoginLayout.getVisibility());

        Spanned text = (Spanned) page.agreementText.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The test takes the first span as the user agreement and the second as the privacy link.
        // Each click starts a page whose extras hold the matching h5 path.
        assertEquals(2, spans.length);
        assertEquals("《悦购用户协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(page.agreementText);
        assertTrue(shadowOf(page).getNextStartedActivity().getExtras().toString().contains("/h5/user/protocol"));
        spans[1].onClick(page.agreementText);
        assertTrue(shadowOf(page).getNextStartedActivity().getExtras().toString().contains("/h5/user/privacy"));

        page.otherLoginView.performClick();
        Intent other = shadowOf(page).getNextStartedActivity();
        // -1 as the default makes a missing type extra fail the check instead of matching a real
        // type.
        assertEquals(LoginActivity.TYPE_MAIN, other.getIntExtra(LoginActivity.EXTRA_ACTIVITY_TYPE, -1));

        // after a host-app login on this device the page offers that account again
        AppHost.loginAs("13800000041");
        LoginAppActivity.launch(main, "test");
        LoginAppActivity again = AppHost.next(main);
        // The second launch finds the earlier login and shows the pre-login card instead of the
        // no-login layout.
        assertTrue(AppHost.waitFor(() -> again.preLoginLayout.getVisibility() == View.VISIBLE));
        assertEquals("我的页", again.nickText.getText().toString());
        assertEquals("淘宝授权登录(上次)", again.loginTypeText.getText().toString());
    }
}
