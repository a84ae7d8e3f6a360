package com.evlaza.library_comres.bean.Index;

import com.evlaza.library_comres.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

//频道商品一页
public class ChannelGoodsBean implements Serializable {
    public List<GoodsBean> list;
    /**
     * Offset of this page and its size; the next page starts at offset + size.
     */
    public int offset;
    public int size;
    public int total;
    /**
     * 1 when further pages exist.
     */
    public int more;
}
