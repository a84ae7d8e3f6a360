// Stand-in for UMeng share's ShareContent (com.my.umeng.socialize): the text and medium of one share.
package com.my.umeng.socialize;

import com.my.umeng.socialize.media.BaseMediaObject;

public class ShareContent {

    public String mText;

    public BaseMediaObject mMedia;
}
