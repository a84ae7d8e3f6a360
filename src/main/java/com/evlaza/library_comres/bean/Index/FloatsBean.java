package com.evlaza.library_comres.bean.Index;

import java.io.Serializable;

//首页浮窗
public class FloatsBean implements Serializable {
    public int float_id;
    public String pic_url;
    public String jump_url;
    /**
     * 1: the show count is reset every day.
     */
    public int show_rule;
    public int show_rule_limit;
}
