/*
 * Serializable data holder for the user center header; the login flag, amounts and links are plain
 * Strings, and the nested UserInfo carries the avatar and nickname.
 */
package com.evlaza.library_comres.bean.user;

import java.io.Serializable;

/**
 * User center header: "1" in is_login means logged in.
 */
public class UserCenterBean implements Serializable {
    public String is_login;
    public UserInfo userInfo;
    public String available_amount;
    public String wait_amount;
    public String recommend_pic;
    public String help_url;
    public String vip_url;

    public static class UserInfo implements Serializable {
        public String app_avatar;
        public String app_nick;
    }
}
