/*
 * Holds the host app's user as six strings, all given to the constructor and each replaceable on
 * its own through a setter. No value is checked, so any may be null.
 */
package com.evlaza.library_comres.bean.oifiui;

import java.io.Serializable;

/**
 * The host app's user as stored by AppRouter: cellphone, token, uid and location.
 */
public class UserBean implements Serializable {
    public String cellphone;
    public String token;
    public String uid;
    public String lng;
    public String lat;
    public String cityCode;

    /**
     * The arguments are six positional strings of one type, so the compiler cannot catch a swapped
     * pair such as lng and lat.
     */
    public UserBean(String cellphone, String token, String uid, String lng, String lat, String cityCode) {
        this.cellphone = cellphone;
        this.token = token;
        this.uid = uid;
        this.lng = lng;
        this.lat = lat;
        this.cityCode = cityCode;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
