package com.evlaza.library_comres.bean.login;

import java.io.Serializable;

/**
 * Reply of the Taobao login/bind: new tokens, and the authorization page to open when binding
 * is not complete (auth_url), or the page to open on a bind failure (url).
 */
public class LoginTbBean implements Serializable {
    public String token;
    public String token2;
    public String tht_uid;
    public String auth_url;
    public String url;
}
