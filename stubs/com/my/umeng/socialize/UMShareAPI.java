// Stand-in for UMeng share's UMShareAPI (com.my.umeng.socialize): keeps the shares made and answers platform sign-in with the identity set in res/values/libs.xml.
package com.my.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.R;

public class UMShareAPI {

    /**
     * The action code reported with a sign-in (getPlatformInfo).
     */
    public static final int ACTION_GET_INFO = 2;

    private static UMShareAPI instance;

    /**
     * Every share made, oldest first.
     */
    public static final List<ShareAction> shares = new ArrayList<>();

    private final Context appContext;

    private ShareRouter router;

    private UMShareAPI(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** The router that runs queued shares, or null before one is set. */
    public static ShareRouter routerOf(UMShareAPI api) {
        return api.router;
    }

    /** Sets the router that runs queued shares. */
    public static void setRouter(UMShareAPI api, ShareRouter router) {
        api.router = router;
    }

    static synchronized void record(ShareAction action) {
        shares.add(action);
    }

    /**
     * Signs in on the platform and reports the user: openid, uid, name and iconurl come from the
     * libs_wechat_* strings. An empty openid is reported as an error.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", appContext.getString(R.string.libs_wechat_openid));
        data.put("uid", appContext.getString(R.string.libs_wechat_uid));
        data.put("name", appContext.getString(R.string.libs_wechat_name));
        data.put("iconurl", appContext.getString(R.string.libs_wechat_iconurl));
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (TextUtils.isEmpty(data.get("openid"))) {
                    listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("no signed-in user"));
                } else {
                    listener.onComplete(platform, ACTION_GET_INFO, data);
                }
            }
        });
    }

    /**
     * The platform pages answer nothing here: there is no result to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Forgets the screen that held the API.
     */
    public void release() {
    }
}
