package com.evlaza.library_comres.bean.rank;

import java.io.Serializable;

//排行分类
public class RankCidBean implements Serializable {
    public String text;
    public String cid;
    /**
     * Local drawable id of the category icon.
     */
    public int icon;

    public RankCidBean(String text, String cid, int icon) {
        this.text = text;
        this.cid = cid;
        this.icon = icon;
    }
}
