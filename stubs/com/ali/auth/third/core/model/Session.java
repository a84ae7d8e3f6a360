// Stand-in for Alibaba auth's Session (com.ali.auth.third.core.model): the signed-in Taobao user.
package com.ali.auth.third.core.model;

public class Session {

    public String openId;
    public String nick;
    public String avatarUrl;
}
