package com.evlaza.library_comres.bean.call;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a call request: what the calling screen shows while the call-back comes in.
 */
public class CallBean implements Serializable {

    public String title;
    public String sub_title;
    public List<String> tips;
    public String first_charge_tip;
}
