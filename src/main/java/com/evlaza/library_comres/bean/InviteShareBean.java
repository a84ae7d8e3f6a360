package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's invite share: the link the QR code carries, the invite code printed on every poster,
 * the rules (HTML) and the poster backgrounds of the carousel.
 */
public class InviteShareBean implements Serializable {

    public String share_url;
    public String invite_code;
    public String rule_desc;
    public List<ImageBean> img_list;

    public static class ImageBean implements Serializable {
        public String url;
    }
}
