package com.evlaza.library_comres.bean.Index;

import java.io.Serializable;

//橱窗图片
public class PicsBean implements Serializable {
    public String pic_url;
    public String jump_url;
    /**
     * A sign window shows signed_pic_url or unsigned_pic_url by the user's sign state, and
     * static_pic_url when not logged in.
     */
    public String sign_window;
    public String signed_pic_url;
    public String unsigned_pic_url;
    public String static_pic_url;

    public boolean isSignWindow() {
        return "1".equals(sign_window);
    }
}
