/*
 * Checks whether Wi-Fi is available as a utilcode background Task, so the Boolean result reaches
 * the callback given to the constructor.
 */
package unnamed;

import android.support.annotation.RequiresPermission;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

public final class WifiConnectedTask extends Utils.Task<Boolean> {
  @Override
  @RequiresPermission(
      allOf = {"android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET"}
   )
  public Boolean doInBackground() {
    // Needs both declared permissions, since NetworkUtils.isWifiAvailable is marked as requiring
    // them.
    return NetworkUtils.isWifiAvailable();
  }

  public WifiConnectedTask(Utils.Callback callback) {
    super(callback);
  }
}
