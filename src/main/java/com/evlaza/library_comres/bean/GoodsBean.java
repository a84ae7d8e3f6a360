/*
 * Serializable product record with prices and details stored as strings, a layout type, and a
 * price_tag that chooses the platform label returned by getShopType. Two products are equal when
 * their titles match.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    /**
     * Layout values for the type field, with no constant for 1.
     */
    public static final int TYPE_Grid = 0;
    public static final int TYPE_Linear = 2;

    /**
     * Codes to compare against campaign_type, which is stored as a string.
     */
    public static final String CAMPAIGN_TYPE_NULL = "0";//普通商品
    public static final String CAMPAIGN_TYPE_LIMITED_TIME = "1";//01限时抢
    public static final String CAMPAIGN_TYPE_SUPER_SALE = "2";//02超级大牌日
    public static final String CAMPAIGN_TYPE_ZERO_SALE = "3";//03明0暗0
    public static final String CAMPAIGN_TYPE_EXCLUSIVE_PRICE = "4";

    public String item_id;
    public String pic_url;//主图url
    public String front_title;//标题
    public String sub_title;//子标题
    public String seller_type;//0:淘宝；1：天猫
    public String discount_value;//原价
    public String discount_price;//折扣价
    public String after_coupon_price;//券后
    public String money;
    public String reserve_price;
    public String coupon_money;
    public String min_price;//最低价格
    public String zk_final_price;
    public String vip_url;//超VIP专用详情url
    public String campaign_type;

    public String title_tag;
    public String volume_txt;
    public String volumeis_new_txt;// new 最近一月销量显示
    public String tlj_total_num;
    public String tlj_per_face;
    public String is_new;
    public String is_primary;
    public String jump_url;
    public String num;//销量
    public int type;
    public int show_type;
    public int price_tag;

    public String item_integral_id;

    public String special_id;

    public String tb_item_id;
    public String score;//销量
    public String rebate_money;//返利金额
    public String after_rebate_price;//返利后价格
    public String total_coupon_money;//官方+现金=总的优惠券

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 根据 price_tag 和 seller_type 返回商品所属平台名称
     *
     * @return
     */
    public String getShopType() {
        // When price_tag is 0, seller_type picks the label: only "0" gives the first one, and any
        // other value, null included, gives the second. A price_tag of 1 gives the third label,
        // and every other value, negatives included, falls through to the last.
        if (price_tag == 0) {
            return "0".equals(seller_type) ? "淘宝" : "天猫";
        } else if (price_tag == 1) {
            return "聚划算";
        } else {
            return "淘抢购";
        }
    }

    /**
     * Equality rests on front_title alone, and two null titles count as equal. The exact-class
     * check means an instance of a subclass never equals a GoodsBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GoodsBean.class != o.getClass()) return false;
        GoodsBean itemBean = (GoodsBean) o;
        return front_title != null ? front_title.equals(itemBean.front_title) : itemBean.front_title == null;
    }
}
