package com.evlaza.library_comres.bean.order;

import java.io.Serializable;

/**
 * One subsidy order. rebate_status: "1" 已下单, "2" 已确认收货, other 订单失效.
 */
public class SubsidyOrderBean implements Serializable {
    public String pic_url;
    public String front_title;
    public String tb_paid_time;
    public String alipay_total_price;
    public String rebate_text;
    public String rebate_status;
    public String jump_url;          //商品链接
}
