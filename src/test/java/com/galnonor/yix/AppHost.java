package com.galnonor.yix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnonor.uisdk.activity.LaunchActivity;
import com.galnonor.uisdk.activity.ThtMainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.ApiClient2;
import unnamed.PermissionUtils;
import yixserver.YixServer;

/**
 * The device side of the tests: the stand-in server on a free loopback port (the app's base URL
 * points at it), the main looper run along real time, and the activities the app starts created
 * as the system would.
 */
public final class AppHost {

    private static YixServer server;

    private AppHost() {
    }

    /** Starts the server once; call it from @BeforeClass, before the Application is created. */
    public static synchronized YixServer server() {
        if (server == null) {
            // The main looper runs only when a test idles it: rx's Android buffer of 16 would
            // overflow (MissingBackpressureException) under a 100 ms interval on a slow first start.
            System.setProperty("rx.ring-buffer.size", "1024");
            try {
                server = YixServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiClient2.BASE_URL_PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    /**
     * Logs in the server's user with this phone as the host app does (AppRouter.onAppLogin ->
     * api/user/app_login) and waits until the app holds its token.
     */
    public static void loginAs(String phone) {
        com.evlaza.library_comres.bean.AppUser user = new com.evlaza.library_comres.bean.AppUser();
        user.app_user_id = "host-" + phone;
        user.cellphone = phone;
        user.app_token = "host-token";
        unnamed.AppRouter.onAppLogin(user);
        // logged in as this phone's user: the session before may still be logged in
        if (!waitFor(() -> unnamed.AppRouter.isLoggedIn() && server().getStore().userByPhone(phone)
                == server().getStore().userByToken(unnamed.AppConfigManager.getInstance().getUser().token))) {
            throw new AssertionError("login of " + phone + " failed");
        }
    }

    /**
     * Taps the main screen's "mine" tab and returns the user center's view with this id (an entry
     * of its header) once the center shows a logged-in user.
     */
    public static android.view.View userCenterEntry(ThtMainActivity main, int id) {
        main.findViewById(unnamed.R.id.lin_mine).performClick();
        android.view.View[] entry = new android.view.View[1];
        if (!waitFor(() -> main.userCenterFragment.userCenterBean != null
                && "1".equals(main.userCenterFragment.userCenterBean.is_login)
                && (entry[0] = main.userCenterFragment.getView().findViewById(id)) != null)) {
            throw new AssertionError("no logged-in user center entry " + id);
        }
        return entry[0];
    }

    /**
     * Starts the app as the launcher does and returns the main screen it opens, once that screen
     * has asked for the phone state (half a second after it opens, unless granted) and the
     * system's dialog for it is passed over, so that a test reads only the app's own screens.
     */
    public static ThtMainActivity startApp() {
        server();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ThtMainActivity main = next(launch);
        if (!PermissionUtils.isGranted(main, Manifest.permission.READ_PHONE_STATE)
                && waitFor(() -> shadowOf(main).getLastRequestedPermission() != null)) {
            Intent dialog = shadowOf(main).peekNextStartedActivity();
            if (dialog != null && dialog.getComponent() == null) {
                shadowOf(main).getNextStartedActivity();
            }
        }
        return main;
    }

    /** Runs the main looper and its clock until the condition holds; false after 30 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Waits for the next activity of the app that {@code from} starts and creates, starts and
     * resumes it. The system's permission dialog (no component of the app) is passed over.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        if (!waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null)) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
