/*
 * Serializable share payload: three price strings, a picture URL, a title and subtitle, the tkl
 * string, a share URL, and text and sim_text.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**淘口令分享结构
 **/

public class ShareBean implements Serializable {

    public String after_coupon_price;
    public String rebate_money;
    public String zk_final_price;

    public String pic_url;
    public String sub_title;
    public String title;
    public String tkl;
    public String share_url;
    public String text;
    public String sim_text;

}
