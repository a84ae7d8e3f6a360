// Stand-in for UMeng share's ShareAction (com.my.umeng.socialize): builds a share and reports its result to the listener; nothing leaves the device.
package com.my.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.BaseMediaObject;

public class ShareAction {

    public final Activity activity;
    public final ShareContent content = new ShareContent();
    public SHARE_MEDIA platform;
    public UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        content.mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Records the share with UMShareAPI, then tells the listener it started and succeeded (on the
     * main thread, after this call returns). Without a platform the share fails.
     */
    public void share() {
        UMShareAPI.record(this);
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == null) {
                    listener.onError(null, new IllegalStateException("no share platform"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
