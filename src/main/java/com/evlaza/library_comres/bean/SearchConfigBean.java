package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The search part of the index reply: the banner of the home search bar and the search result
 * page's defaults.
 */
public class SearchConfigBean implements Serializable {
    public String pic;//搜索栏横幅图片
    public String url;//横幅点击跳转
    public String url_range;//横幅左侧可点区域（百分比）
    public String search_list_style;//搜索结果列表样式 1一行一个 2一行两个
    public String search_no_result_txt;//无搜索结果时的文字
}
