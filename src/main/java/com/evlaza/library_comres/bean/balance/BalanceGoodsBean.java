package com.evlaza.library_comres.bean.balance;

import com.evlaza.library_comres.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods bought with balance.
 */
public class BalanceGoodsBean implements Serializable {
    public String rule_url;          //规则说明
    public String available_amount;  //可用余额(元)
    public int more;                 //1有更多
    public int offset;
    public int size;
    public List<GoodsBean> list;
}
