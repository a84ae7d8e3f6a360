package com.galnonor.yix;

import static org.junit.Assert.assertFalse;

import com.galnonor.uisdk.activity.ThtMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartSmokeTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void launcherOpensMainScreen() {
        ThtMainActivity main = AppHost.startApp();
        assertFalse(main.isFinishing());
    }
}
