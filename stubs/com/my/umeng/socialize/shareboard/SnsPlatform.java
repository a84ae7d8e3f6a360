// Stand-in for UMeng share's SnsPlatform (com.my.umeng.socialize.shareboard): one platform button of the share board.
package com.my.umeng.socialize.shareboard;

import com.my.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mKeyword;
    public String mShowWord;
    public int mIcon;
    public SHARE_MEDIA mPlatform;
}
