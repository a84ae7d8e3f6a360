package com.galnonor.yix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonor.uisdk.activity.ThtMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppRouter;
import unnamed.R;

/**
 * The README's start command: runs the app under Robolectric from its Application and launcher
 * against the stand-in server, writes a PNG of each screen it reaches to target/screens and
 * prints the screen's visible texts; with -Dyix.url=URL it then opens that URL through
 * AppRouter.openUrl on the main screen. Not part of the test run (its name ends in Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shot;

    /** The server starts before the Application, which fixes the base URL at its start. */
    @BeforeClass
    public static void startServer() {
        System.out.println("stand-in server: " + AppHost.server().getBaseUrl());
    }

    @Test
    public void start() throws IOException {
        ThtMainActivity main = AppHost.startApp();
        show(main, "main");
        int[] tabs = {R.id.lin_rank, R.id.lin_guide, R.id.lin_mine, R.id.iv_main};
        String[] names = {"rank", "web", "mine", "home"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            show(main, names[i]);
        }
        String url = System.getProperty("yix.url");
        if (url != null && !url.isEmpty()) {
            AppRouter.openUrl(main, url, "");
            AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            show(shadowOf(main).peekNextStartedActivity() != null ? AppHost.next(main) : main, "url");
        }
    }

    private void show(Activity activity, String name) throws IOException {
        AppHost.waitFor(() -> !activity.isFinishing() && settled());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", (++shot) + "-" + name + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + file + "\n" + String.join(" | ", texts));
    }

    private long settledAt;

    /** Lets a screen load for two seconds of real time before it is drawn. */
    private boolean settled() {
        if (settledAt == 0) {
            settledAt = System.currentTimeMillis() + 2000;
        }
        if (System.currentTimeMillis() < settledAt) {
            return false;
        }
        settledAt = 0;
        return true;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
