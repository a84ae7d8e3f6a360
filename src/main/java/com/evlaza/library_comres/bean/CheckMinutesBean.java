package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Answer of the call-minutes check of the sign-in page; the page only reads its code.
 */
public class CheckMinutesBean implements Serializable {
    public String is_check;
}
