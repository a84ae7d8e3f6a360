/*
 * Receives a URI intent and forwards it. If AppRouter reports more than one open activity, the URL
 * is opened directly; otherwise LaunchActivity starts with the URL in "tht_jump_url" so the app
 * starts up first. The activity finishes in every case, right away when the intent has no data.
 */
package com.galnonor.uisdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.base.BaseActivity;

import unnamed.AppRouter;
import unnamed.ResourceIds;

public class JumpIntentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_push_intent);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            finish();
        } else {
            String url = uri.toString();
            int activites = AppRouter.getActivityCount();
            if (activites > 1) {
                AppRouter.openUrl(this, url, "");
            } else {
                Intent i = new Intent(JumpIntentActivity.this, LaunchActivity.class);
                i.putExtra("tht_jump_url", url);
                startActivity(i);
            }
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.e("分享页打开 onNewIntent");
    }
}
