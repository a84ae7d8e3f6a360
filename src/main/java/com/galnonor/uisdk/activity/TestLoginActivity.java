package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import unnamed.R;
import unnamed.TestLoginClickListener;

public class TestLoginActivity extends AppCompatActivity {
    /**
     * Opens the test login screen with a plain intent, carrying no extras. AppRouter passes the
     * application context, which needs a new task.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,TestLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoui_activity_test_login);
        // The only wired control is the login button.
        findViewById(R.id.tv_login).setOnClickListener(new TestLoginClickListener(this));
    }
}
