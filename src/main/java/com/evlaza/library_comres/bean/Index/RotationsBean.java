/*
 * Holds one carousel picture with its link and main colour, and turns the colour text into an int.
 */
package com.evlaza.library_comres.bean.Index;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

//频道轮播图
public class RotationsBean implements Serializable {
    public int rotation_id;
    public String pic_url;
    public String jump_url;
    /**
     * 主色, hex without "#".
     */
    public String primary_color;

    public String getPic_url() {
        return pic_url;
    }

    public int getPrimary_color() {
        // Null or empty falls back to the fixed colour. Otherwise "#" is prefixed and
        // Color.parseColor reads it, so "FF0000" gives opaque red, and text parseColor cannot read
        // makes it throw.
        if (TextUtils.isEmpty(primary_color)) {
            return Color.parseColor("#FF6700");
        }
        return Color.parseColor("#" + primary_color);
    }
}
