/*
 * Serializable wrapper that carries a list of GoodsBean items.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsListBean implements Serializable {

    public List<GoodsBean> items;

}
