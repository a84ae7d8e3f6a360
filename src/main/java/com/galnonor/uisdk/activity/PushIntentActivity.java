/*
 * Reads a "tht_jump_url" extra, dispatches it and then always finishes itself. With no URL,
 * LaunchActivity starts only when AppRouter reports exactly one activity. With a URL, AppRouter
 * opens it directly when more than one activity is reported; otherwise LaunchActivity starts
 * carrying the URL under the same extra.
 */
package com.galnonor.uisdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnonor.uisdk.base.BaseActivity;

import unnamed.AppRouter;
import unnamed.R;

/**
 * 推送跳转处理Activity
 */

public class PushIntentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_push_intent);
        Intent intent = getIntent();
        String url = intent.getStringExtra("tht_jump_url");
        Intent other = new Intent(this, LaunchActivity.class);
        if (TextUtils.isEmpty(url)) {
            if (AppRouter.getActivityCount() == 1) {
                startActivity(other);
            }
        } else {
            if (AppRouter.getActivityCount() > 1) {
                AppRouter.openUrl(PushIntentActivity.this, url, "");
            } else {
                other.putExtra("tht_jump_url", url);
                startActivity(other);
            }
        }
        finish();
    }
}
