package com.evlaza.library_comres.bean.call;

import java.io.Serializable;
import java.util.List;

/**
 * The call page's info: minutes left, rolling tips, login state, and the name and numbers
 * (comma separated) the call-back comes from, saved as a contact.
 */
public class CallInfoBean implements Serializable {

    public String remain_call_minutes;
    public List<String> rolling_tips;
    public int is_login;
    public String call_name;
    public String call_numbers;

    public boolean isLogin() {
        return is_login == 1;
    }
}
