/*
 * Holds the home page reply as parsed fields without logic: theme, popups, floating windows,
 * channels, slogan, promotion text, search settings and the sign-in entry. The nested PromotionRes
 * holds one text, and SignConfig holds an icon and its link.
 */
package com.evlaza.library_comres.bean.Index;

import com.evlaza.library_comres.bean.ChannelBean;
import com.evlaza.library_comres.bean.SearchConfigBean;
import com.evlaza.library_comres.bean.SloganBean;
import com.evlaza.library_comres.bean.ThemeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据
 */
public class IndexBean implements Serializable {
    public ThemeBean theme;
    public List<PopupsBean> popups;
    public List<FloatsBean> floats;
    public List<ChannelBean> channels;
    public SloganBean slogan;
    public PromotionRes item_activity_tag;
    public SearchConfigBean search;
    public SignConfig sign;

    //活动文案
    public static class PromotionRes implements Serializable {
        public String free_item_text;
    }

    //签到入口配置
    public static class SignConfig implements Serializable {
        public String sign_icon;
        public String jump_url;
    }
}
