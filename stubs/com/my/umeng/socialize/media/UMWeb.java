// Stand-in for UMeng share's UMWeb (com.my.umeng.socialize.media): a web page link to share.
package com.my.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
