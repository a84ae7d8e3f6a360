package com.evlaza.library_comres.bean.sign;

import java.io.Serializable;
import java.util.List;

//签到信息
public class SignInfoBean implements Serializable {
    /**
     * "1" when the TOKEN header names a logged-in user.
     */
    public String is_login;
    /**
     * "1" when that user has signed in today.
     */
    public String is_sign;
    public List<SignItem> sign_list;

    public boolean isLogin() {
        return "1".equals(is_login);
    }

    public boolean isSign() {
        return "1".equals(is_sign);
    }

    //签到日
    public static class SignItem implements Serializable {
        public String day;
        public String score;
        /**
         * 1: signed on that day.
         */
        public int is_sign;
        /**
         * "1" for today's entry.
         */
        public String is_today;

        public boolean isToday() {
            return "1".equals(is_today);
        }
    }
}
