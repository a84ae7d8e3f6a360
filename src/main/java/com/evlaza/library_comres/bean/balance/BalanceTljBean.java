package com.evlaza.library_comres.bean.balance;

import java.io.Serializable;

/**
 * Result of exchanging balance for an item's TLJ red packet: the link that opens it.
 */
public class BalanceTljBean implements Serializable {

    public String url;
}
