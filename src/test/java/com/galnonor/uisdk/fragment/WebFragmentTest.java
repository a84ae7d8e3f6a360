/*
 * Logs in, opens the main screen's web tab and checks, through Robolectric's ShadowWebView, the
 * URL and headers the web fragment loads. For the server's own base URL, the loaded URL carries a
 * thtinfo query and ends with the user's token. That request also carries TOKEN, TOKEN2, THTINFO
 * and User-Agent headers. A fragment made for another host loads its URL unchanged and records no
 * extra headers.
 */
package com.galnonor.uisdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.R;

/** The web tab loads the course URL; the own host gets the auth parameters and headers. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void webTabLoadsCourseUrlWithAuthOnOwnHostOnly() {
        // the Application saves the request header in the background; login needs it
        assertTrue(AppHost.waitFor(() -> AppConfigManager.getInstance().getHeaderBean() != null));
        AppHost.loginAs("13900000901");
        // The token is read after login, so it is the one issued for this phone.
        String token = AppConfigManager.getInstance().getUser().token;
        ThtMainActivity main = AppHost.startApp();
        main.findViewById(R.id.lin_guide).performClick();
        // The guide tab is page 2 of the main view pager.
        assertEquals(2, main.viewPager.getCurrentItem());
        ShadowWebView web = shadowOf(main.webFragment.webView);
        assertTrue(AppHost.waitFor(() -> web.getLastLoadedUrl() != null));
        // start.json's tab "/h5/course" on the server's own host (127.0.0.1)
        String url = web.getLastLoadedUrl();
        // The URL is passed as the message so that a failure prints it. The base URL ends in a
        // slash, which is why "h5/course" is appended directly.
        assertTrue(url, url.startsWith(AppHost.server().getBaseUrl() + "h5/course?thtinfo="));
        assertTrue(url, url.endsWith("&token=" + token));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals(token, headers.get("TOKEN"));
        assertTrue(headers.containsKey("TOKEN2"));
        assertFalse(headers.get("THTINFO").isEmpty());
        assertFalse(headers.get("User-Agent").isEmpty());
        // another host loads as it is, without the headers
        WebFragment other = WebFragment.newInstance("http://course.other.example/a");
        // The fragment is added without a container, and the checks below read it with no wait, so
        // its web view must be created and loaded during commitNow.
        main.getSupportFragmentManager().beginTransaction().add(other, "other").commitNow();
        ShadowWebView otherWeb = shadowOf(other.webView);
        assertEquals("http://course.other.example/a", otherWeb.getLastLoadedUrl());
        // Null means the web view recorded no additional headers for its last load.
        assertNull(otherWeb.getLastAdditionalHttpHeaders());
    }
}
