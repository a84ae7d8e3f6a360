// Stand-in for UMeng share's ShareBoardlistener (com.my.umeng.socialize.utils): told which share board button was picked.
package com.my.umeng.socialize.utils;

import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform platform, SHARE_MEDIA media);
}
