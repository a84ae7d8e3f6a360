/*
 * Drives the about screen from start to finish. The app starts, a user logs in, and the user
 * center's about entry opens AboutActivity. Once its bean is loaded, the test checks the three
 * text labels. It then checks that the agreement row and the privacy row each start an activity
 * whose extras contain the matching h5 path.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void aboutShowsServerInfoAndOpensAgreementAndPrivacy() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000041");
        AppHost.userCenterEntry(main, R.id.v_about).performClick();
        AboutActivity about = AppHost.next(main);
        // The labels are read only after the bean arrives, so the test polls for it before any
        // text check.
        assertTrue(AppHost.waitFor(() -> about.bean != null));
        assertEquals("易享 - 领券购物省钱", about.labelView.getText().toString());
        assertEquals("微信公众号：易享生活", about.wxNameView.getText().toString());
        assertEquals("Copyright © 2026 易享", about.copyrightView.getText().toString());
        about.agreementView.performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getExtras().toString().contains("/h5/user/protocol"));
        about.privacyView.performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getExtras().toString().contains("/h5/user/privacy"));
    }
}
