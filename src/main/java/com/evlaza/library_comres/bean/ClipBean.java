package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The clipboard text last shown in the clip search dialog and the time it was shown, in seconds.
 */
public class ClipBean implements Serializable {

    public String clipText;
    public long time;

    public ClipBean() {
    }

    public ClipBean(String clipText, long time) {
        this.clipText = clipText;
        this.time = time;
    }
}
