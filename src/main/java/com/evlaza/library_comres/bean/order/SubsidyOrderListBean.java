/*
 * Holds one page of subsidy orders with a help link and the paging values offset, size and more.
 */
package com.evlaza.library_comres.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * One page of subsidy orders.
 */
public class SubsidyOrderListBean implements Serializable {
    public String help_url;
    public int more;                 //1有更多
    public int offset;
    public int size;
    public List<SubsidyOrderBean> list;
}
