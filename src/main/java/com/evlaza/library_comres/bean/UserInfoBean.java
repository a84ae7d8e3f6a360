/*
 * Serializable profile wrapper holding a nested UserInfo and three binding flags, all kept as
 * strings.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

//用户信息
public class UserInfoBean implements Serializable {

    public UserInfo user_info;
    public String is_bind_tb;
    public String is_bind_alipay;
    public String is_bind_wx;


    /**
     * Groups wallet, shop, invite, phone, avatar and nickname strings for one user.
     */
    public static class UserInfo {
        public String wx_account;
        public String ali_pay_account;
        public String ali_pay_name;
        public String tb_nick;
        public String invite_code;
        public String cellphone;
        public String avatar;
        public String nick;
    }

}
