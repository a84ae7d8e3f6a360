// Stand-in for AndBase's AndBaseWebActivity (com.shy.andbase): an activity around one WebView, released on destroy.
package com.shy.andbase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;

import unnamed.WebViewCleanupTask;

public class AndBaseWebActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * The window manager this activity hands out; WebViewCleanupTask clears it so the destroyed
     * page keeps no hold on the window.
     */
    public WindowManager windowManager;

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = getWindowManager();
        webView = new WebView(this);
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            new WebViewCleanupTask(this).run();
            webView = null;
        }
        super.onDestroy();
    }
}
