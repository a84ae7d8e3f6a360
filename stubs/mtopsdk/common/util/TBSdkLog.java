// Stand-in for mtopsdk's TBSdkLog (mtopsdk.common.util): the SDK's logger, through android.util.Log.
package mtopsdk.common.util;

import android.util.Log;

public final class TBSdkLog {

    private TBSdkLog() {
    }

    /** e: an error with its cause. */
    public static void a(String tag, String msg, Throwable t) {
        Log.e(tag == null || tag.isEmpty() ? "mtopsdk" : tag, msg, t);
    }
}
