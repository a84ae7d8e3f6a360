package com.evlaza.library_comres.bean.Detail;

import java.io.Serializable;

/**
 * The seller block of a goods detail.
 */
public class ShopBean implements Serializable {

    public String shop_id;
    public String seller_type;//0 淘宝，1 天猫
    public String seller_pic_url;
    public String tb_title;
    public String shop_item_score;
    public String shop_service_score;
    public String shop_delivery_score;
    public String item_level;//"1" 高，"0" 平，"-1" 低
    public String service_level;
    public String delivery_level;
    public String credit_level_icon;
}
