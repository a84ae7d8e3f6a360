package com.evlaza.library_comres.bean.Event;

import java.io.Serializable;

//事件上报结果
public class EventAllBean implements Serializable {
    /**
     * Number of events the server accepted.
     */
    public int count;
}
