package com.evlaza.library_comres.bean.integral;

import java.io.Serializable;

/**
 * Result of exchanging coins for a coin item.
 */
public class ExchangeCouponBean implements Serializable {
    public String msg;          //兑换结果说明
    public String url;          //兑换到的券的链接，可为空
    public String score;        //兑换后剩余金币
}
