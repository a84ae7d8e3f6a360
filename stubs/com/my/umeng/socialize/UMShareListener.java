// Stand-in for UMeng share's UMShareListener (com.my.umeng.socialize): told how a share went.
package com.my.umeng.socialize;

import com.my.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
