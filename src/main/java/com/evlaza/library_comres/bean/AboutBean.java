package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Holds the about screen text and the two protocol URLs.
 */
public class AboutBean implements Serializable {

    public String app_icon;

    public String psp_label;
    public String psp_name;

    public String copyright;

    public String privacy_protocol_url;
    public String user_protocol_url;
}
