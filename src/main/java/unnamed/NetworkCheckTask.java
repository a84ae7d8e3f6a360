/*
 * Background Utils.Task that checks whether the network is usable by resolving the given host
 * through DNS; Utils.Task delivers the Boolean result to the callback passed to the constructor.
 */
package unnamed;

import android.support.annotation.RequiresPermission;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

public final class NetworkCheckTask extends Utils.Task<Boolean> {
    public final String host;

    public NetworkCheckTask(Utils.Callback callback, String host) {
        super(callback);
        this.host = host;
    }

    @Override
    @RequiresPermission("android.permission.INTERNET")
    public Boolean doInBackground() {
        return NetworkUtils.isAvailableByDns(this.host);
    }
}
