// Stand-in for the Taobao remote-business call object (com.taobao.tao.remotebusiness.b.e): its tag and network settings.
package com.taobao.tao.remotebusiness.b;

import mtopsdk.mtop.common.MtopNetworkProp;

public class e {

    /** The business tag, or null. */
    public String h;

    public MtopNetworkProp g = new MtopNetworkProp();
}
