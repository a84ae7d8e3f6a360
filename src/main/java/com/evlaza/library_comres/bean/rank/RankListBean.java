package com.evlaza.library_comres.bean.rank;

import com.evlaza.library_comres.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

//排行列表
public class RankListBean implements Serializable {
    /**
     * 1 when further pages exist.
     */
    public int more;
    public List<GoodsBean> list;
    /**
     * Offset of this page and its size; the next page starts at offset + size.
     */
    public int offset;
    public int size;
}
