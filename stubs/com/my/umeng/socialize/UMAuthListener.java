// Stand-in for UMeng share's UMAuthListener (com.my.umeng.socialize): told how a platform sign-in went.
package com.my.umeng.socialize;

import com.my.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /**
     * data holds openid, uid, name and iconurl.
     */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
