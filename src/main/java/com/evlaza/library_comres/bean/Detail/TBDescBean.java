package com.evlaza.library_comres.bean.Detail;

import java.io.Serializable;

/**
 * Taobao description of an item: its PC description HTML.
 */
public class TBDescBean implements Serializable {

    public String pcDescContent;
}
