/*
 * Serializable startup configuration: mode, pid, md5 and version strings, a tab bar list and a
 * user protocol popup, with nested classes that are Serializable as well.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

public class StartBean implements Serializable {

    public String home_special_mode;
    public String pid;//淘宝联盟PID
    public String tabbar_md5;
    public String cart_pid;

    public String function;
    public String version;

    public List<TabBar> tabbar;

    public UserProtocolPopup user_protocol_popup;

    /**
     * One tab entry. Icons appear both as URL strings and as int resource fields, and isSelected
     * and isLoaded are plain boolean flags stored with the tab.
     */
    public static class TabBar implements Serializable {
        public String tabbar_id;

        public String name;
        public String order; // 0 固定 1 即将上线模块

        /**
         * 图标url
         */
        public String icon;
        public String icon_selected;//选中图标url

        public int icon_selected_res;//选中图标
        public int icon_res;

        public String jump_url;
        public boolean isSelected;//是否选中
        public boolean isLoaded;//是否已加载

    }

    //用户协议弹窗内容
    public static class UserProtocolPopup implements Serializable {
        public String icon;
        public String title;
        public String content;
    }


}
