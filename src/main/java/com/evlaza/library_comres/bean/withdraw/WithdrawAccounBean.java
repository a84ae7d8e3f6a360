package com.evlaza.library_comres.bean.withdraw;

import java.io.Serializable;

/**
 * The Alipay account withdrawals go to; empty when none is bound.
 */
public class WithdrawAccounBean implements Serializable {

    public String account;
    public String real_name;
}
