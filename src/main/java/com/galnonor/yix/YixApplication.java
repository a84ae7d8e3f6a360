package com.galnonor.yix;

import android.app.Application;

import unnamed.AppRouter;
import unnamed.R;

/**
 * The host app: starts the SDK with the values of res/values/settings.xml, as a host app would.
 */
public class YixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppRouter.init(this, getString(R.string.yix_app_id), getString(R.string.yix_app_secret),
                getString(R.string.yix_app_version), getString(R.string.yix_app_uid),
                getString(R.string.yix_app_token), getString(R.string.yix_third_part_token));
    }
}
