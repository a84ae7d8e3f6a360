package com.evlaza.library_comres.bean.Index;

import java.io.Serializable;
import java.util.List;

//频道橱窗
public class WindowsBean implements Serializable {
    public int window_id;
    /**
     * Number of columns of the window's picture grid.
     */
    public int show_style;
    public List<PicsBean> pics;
}
