// Stand-in for UMeng share's SHARE_MEDIA (com.my.umeng.socialize.bean): the share platforms.
package com.my.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
