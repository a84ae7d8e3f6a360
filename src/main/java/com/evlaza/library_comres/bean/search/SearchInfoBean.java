/*
 * Holds the search page's data: hint tips pairing the shown text with the word searched, hot word
 * groups, and the title banner with its link and clickable range. The nested types are plain
 * holders with no logic.
 */
package com.evlaza.library_comres.bean.search;

import java.io.Serializable;
import java.util.List;

/**
 * Search page info: hint tips, hot word groups and the title banner.
 */
public class SearchInfoBean implements Serializable {

    public List<SearchTip> search_tips;
    public List<SearchHotGroup> search_hot_groups;
    public String search_title_url;
    public String search_title_pic;
    public String search_url_range;//横幅左侧可点区域（百分比）

    public static class SearchTip implements Serializable {
        public String tip_txt;
        public String search_word;
    }

    public static class SearchHotGroup implements Serializable {
        public String hot_group_name;
        public List<HotWord> hot_words;
    }

    public static class HotWord implements Serializable {
        public String search_word;
        public String url;
        /**
         * These flags are strings rather than booleans, so test them by comparing their text.
         */
        public String is_primary;
        public String is_hot_icon;
        public int position;
        public boolean isTitle;
        public String title;
    }
}
