package com.evlaza.library_comres.bean.Index;

import java.io.Serializable;

//首页弹窗
public class PopupsBean implements Serializable {
    public int popup_id;
    public String pic_url;
    public String jump_url;
    /**
     * 关闭按钮位置: 1 above the picture, 2 below it, 3 none, 4 above with the picture and the
     * background clickable.
     */
    public int close_pos;
    /**
     * 1: the show count is reset every day.
     */
    public int show_rule;
    public int show_rule_limit;
}
