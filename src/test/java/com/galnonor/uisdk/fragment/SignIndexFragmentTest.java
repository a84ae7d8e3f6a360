/*
 * Creates the sign-in fragment from its route, adds it to the main activity and marks it visible.
 * It then checks the logged-in user's sign page, a sign tap and the rules dialog. The sign is
 * confirmed both in the button text and in the server's store, where the user's sign_days array
 * holds one entry afterwards.
 */
package com.galnonor.uisdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRouter;

@RunWith(RobolectricTestRunner.class)
public class SignIndexFragmentTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void signTabShowsUserSignsAndShowsRules() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000045");
        // The route hands back the fragment instance itself, so the cast pins down which class
        // this URL maps to.
        SignIndexFragment tab = (SignIndexFragment) AppRouter.createFragment("yixiang://signhome");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment is added outside any pager, so the visible hint is set by hand before
        // waiting for its data.
        tab.setUserVisibleHint(true);
        assertTrue(AppHost.waitFor(() -> tab.indexBean != null && tab.indexBean.isLogin()
                && tab.signIndexAdapter.getData().size() > 0));
        assertEquals("签到标签", tab.phoneText.getText().toString());
        assertEquals(7, tab.signDayAdapter.getData().size());
        assertEquals("签到领金币", tab.signButton.getText().toString());

        tab.signButton.performClick();
        assertTrue(AppHost.waitFor(() -> tab.signOkDialog != null && tab.signOkDialog.isShowing()));
        assertTrue(AppHost.waitFor(() -> "连签领更多".contentEquals(tab.signButton.getText())));
        // Reads the store by phone to prove the tap reached the server, not just that the button
        // text changed.
        assertEquals(1, AppHost.server().getStore().userByPhone("13800000045").getAsJsonArray("sign_days").size());
        tab.signOkDialog.dismiss();

        tab.explainImage.performClick();
        assertTrue(tab.ruleDialog.isShowing());
    }
}
