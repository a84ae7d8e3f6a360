package com.evlaza.library_comres.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Find-order page: a title picture and the tip pictures below it.
 */
public class FindOrderIndexBean implements Serializable {
    public String title_pic;
    public List<String> content;
}
