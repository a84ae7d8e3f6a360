/*
 * Serializable data holder for one team member; every field is a public String, including the
 * counts and amounts, so callers parse any numbers themselves.
 */
package com.evlaza.library_comres.bean.team;

import java.io.Serializable;

/**
 * A team member (list row and member card).
 */
public class MemberBean implements Serializable {

    public String tht_uid;
    public String avatar;
    public String nick;
    public String user_title;
    public String cellphone;
    public String created_at;
    public String invite_num;
    public String invite_code;
    public String wx_account;
    public String lmonth_amount;
    public String total_amount;
}
