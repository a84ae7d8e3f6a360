/*
 * Serializable page of topic products with paging strings, a more flag, styling fields and a goods
 * list, plus a colour parser.
 */
package com.evlaza.library_comres.bean;

import android.graphics.Color;

import java.io.Serializable;
import java.util.List;

public class SpecialBean implements Serializable {

    public String size;
    public String offset;
    public String special_list_banner; //专题列表banner图
    public int more; //0有更多，1无更多
    public String back_color;       //默认为空 十六进制
    public String special_front_title;  //专题title
    public String header_pic;  //头图url
    public List<GoodsBean> list;


    /**
     * The key is prefixed with "#" and then parsed, so "FF0000" becomes #FF0000. A null or
     * malformed key makes parseColor throw, and the fixed fallback colour is returned instead.
     */
    public static int getBackColor(String key) {
        int color;
        try {
            color = Color.parseColor("#" + key);
        } catch (Exception e) {
            e.printStackTrace();
            color = Color.parseColor("#F4F5F9");
        }
        return color;
    }
}
