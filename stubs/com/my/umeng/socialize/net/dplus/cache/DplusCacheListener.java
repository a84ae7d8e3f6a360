// Stand-in for UMeng share's DplusCacheListener (com.my.umeng.socialize.net.dplus.cache): gets the cached stats read for upload.
package com.my.umeng.socialize.net.dplus.cache;

import org.json.JSONObject;

public interface DplusCacheListener {

    /** onResult: the stats, or null when there are none. */
    void a(JSONObject stats);
}
