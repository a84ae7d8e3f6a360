/*
 * Serializable record of one channel: its id, name, title picture URL and display settings as
 * strings, with is_primary and mode_switch as ints.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

//首页标签
public class ChannelBean implements Serializable {

    public String channel_id;
    public String channel_name;
    public String title_pic_url;
    public String show_mode;
    public String title_show_type;
    public String order;
    public int is_primary;
    public int mode_switch;

}
