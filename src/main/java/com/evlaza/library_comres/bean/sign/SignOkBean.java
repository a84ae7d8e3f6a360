package com.evlaza.library_comres.bean.sign;

import java.io.Serializable;

/**
 * Reply of a successful sign-in: the points won and the texts of the success dialog.
 */
public class SignOkBean implements Serializable {
    public int win_score;
    public String sign_success_txt;
    public String sign_tip;
}
