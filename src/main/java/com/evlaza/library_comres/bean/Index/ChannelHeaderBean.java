/*
 * Holds a channel's header: its carousel pictures and its showcase windows.
 */
package com.evlaza.library_comres.bean.Index;

import java.io.Serializable;
import java.util.List;

//频道头部: 轮播图和橱窗
public class ChannelHeaderBean implements Serializable {
    public List<RotationsBean> rotations;
    public List<WindowsBean> windows;
}
