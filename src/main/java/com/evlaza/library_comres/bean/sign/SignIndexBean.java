package com.evlaza.library_comres.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in page: the user, coin balance, streak, the 7 days and the banners.
 */
public class SignIndexBean implements Serializable {
    public String is_login;
    public String is_sign;
    public User user;
    public List<BannerBean> list_banner;
    public int remain_score;
    public String serial_sign_count;
    public String item_list_banner;
    public List<SignInfoBean.SignItem> sign_list;
    public String sign_rule_url;
    /** Coin record page of the user (opened with the auth parameters). */
    public String score_detail_url;

    public boolean isLogin() {
        return "1".equals(is_login);
    }

    public boolean isSign() {
        return "1".equals(is_sign);
    }

    public static class User implements Serializable {
        public String avatar;
        public String nick;
        public String tht_uid;
    }

    public static class BannerBean implements Serializable {
        public String pic;
        public String url;
    }
}
