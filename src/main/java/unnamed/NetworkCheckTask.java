package unnamed;

import android.support.annotation.RequiresPermission;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Background task whose result is NetworkUtils.c for the host. It needs the INTERNET permission.
 */
public final class NetworkCheckTask extends Utils.e<Boolean> {
    public final String host;

    public NetworkCheckTask(Utils.b callback, String host) {
        super(callback);
        this.host = host;
    }

    @Override
    @RequiresPermission("android.permission.INTERNET")
    public Boolean b() {
        return NetworkUtils.c(this.host);
    }
}
