/*
 * Serializable holder for a banner image string and two lists of refresh tip texts.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class SloganBean implements Serializable {

    public String special_list_banner; //专题列表banner图
    public List<String> home_refresh_tip;
    public List<String> special_refresh_tip;
}
