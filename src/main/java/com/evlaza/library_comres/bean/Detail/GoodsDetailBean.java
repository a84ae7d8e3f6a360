/*
 * Holds one item's detail: identity, prices and coupon data, seller, pictures and description, and
 * the extra exchange fields of coin items. Nearly all values are strings that callers must parse
 * themselves; the int fields price_tag and item_show_type carry the codes noted beside them.
 */
package com.evlaza.library_comres.bean.Detail;

import java.io.Serializable;
import java.util.List;

/**
 * Goods detail as the server sends it (goods, balance and integral goods share this bean).
 */
public class GoodsDetailBean implements Serializable {

    public String item_id;
    public String tb_item_id;
    public String timestamp;//服务器时间戳（毫秒）
    public String front_title;
    public int price_tag;//0 淘宝/天猫，1 聚划算，2 淘抢购
    public ShopBean seller;
    public List<String> small_images;
    public String zk_final_price;
    public String reserve_price;
    public String after_rebate_price;
    public String after_coupon_price;
    public String discount_price;
    public String coupon_money;
    public String coupon_starttime;
    public String coupon_endtime;
    public String coupon_click_url;
    public String item_click_url;
    public String tlj_per_face;
    public String tlj_total_num;
    public String total_coupon_money;
    public String rebate_money;
    public String rebate_money_platform;
    public String volume_txt;
    public String campaign_type;
    public String campaign_end;
    public String campaign_volume_txt;
    public int item_show_type;//2 红包商品
    public String activity_icon;
    public String remain_packet;
    public String packet_expire_time;//秒
    public String coupon_txt;
    public String coupon_sub_txt;
    public String guide;
    public String desc;
    public String desc_url;
    public List<String> desc_list;
    public String spider_params;
    public String rate_brief_api;
    public String fastbuy_item_status;
    public String invite_code;
    public String share_url;
    public String is_balance;//"1" 余额兑换商品

    //积分商品
    public String score;
    public String exchange_type;
    public String exchange_pic;
    public String exchange_text;
    public String exchange_list_url;
    public String start_at;
    public String end_at;

    /**
     * Compares with "1".equals, so a null or any other value gives false rather than an exception.
     */
    public boolean isBalance() {
        return "1".equals(is_balance);
    }
}
