package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A user of the host app, handed to AppRouter.onAppLogin, and the reply of the cellphone login.
 */
public class AppUser implements Serializable {
    public String app_user_id;
    public String app_nick;
    public String app_avatar;
    public String cellphone;
    public String cellphone_areacode;
    public String app_token;

    public String getApp_user_id() {
        return app_user_id;
    }

    public String getApp_nick() {
        return app_nick;
    }

    public String getApp_avatar() {
        return app_avatar;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCellphone_areacode() {
        return cellphone_areacode;
    }

    public String getApp_token() {
        return app_token;
    }
}
