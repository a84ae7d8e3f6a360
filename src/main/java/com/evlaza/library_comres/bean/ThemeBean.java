package com.evlaza.library_comres.bean;

import java.io.Serializable;

//首页主题
public class ThemeBean implements Serializable {
    public String show_search;
    public String rotation_back_img;
    /**
     * Hex without "#".
     */
    public String rotation_back_color;
    /**
     * "1": the banner background follows the banner's colour.
     */
    public String rotation_back_show_type;

    public boolean isShowSearch() {
        return "1".equals(show_search);
    }
}
