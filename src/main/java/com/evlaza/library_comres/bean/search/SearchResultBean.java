package com.evlaza.library_comres.bean.search;

import com.evlaza.library_comres.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods found for a keyword. more is 1 while further pages exist; the next page starts
 * at offset + size. For a clipboard search, title is shown when no goods were found and
 * jump_more_url opens the full result.
 */
public class SearchResultBean implements Serializable {
    public int more;
    public int offset;
    public int size;
    public List<GoodsBean> list;
    public String title;
    public String jump_more_url;
}
