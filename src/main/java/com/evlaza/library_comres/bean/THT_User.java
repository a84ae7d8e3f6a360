/*
 * Serializable login record holding a status code, a uid, two tokens, an expiry string and two
 * URLs.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class THT_User implements Serializable {
    public int status = 2;//2未登录 1登录中 0已登录
    public String tht_uid;
    public String token;
    public String token2;
    public String expire_time;
    public String url;
    public String jump_url;

}
