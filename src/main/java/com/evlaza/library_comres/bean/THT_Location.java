package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The user's location as given by the host app; null fields were never given.
 */
public class THT_Location implements Serializable {
    public String longitude;
    public String latitude;
    public String citycode;
}
