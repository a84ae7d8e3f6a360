package com.evlaza.library_comres.bean.user;

import java.io.Serializable;

/**
 * Taobao authorisation info: the last login of the device, if any.
 */
public class TbAuthBean implements Serializable {
    public LoginInfo last_login_info;
    public String auth_url;

    public static class LoginInfo implements Serializable {
        /** "2" = Taobao authorisation. */
        public String login_type;
        public String avatar;
        public String nick;
    }
}
