package unnamed;

import android.support.annotation.RequiresPermission;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

public final class WifiConnectedTask extends Utils.e<Boolean> {
  @Override
  @RequiresPermission(
      allOf = {"android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET"}
   )
  public Boolean b() {
    // The returned Boolean is the task's result; the annotation requires wifi-state and internet
    // permissions.
    return NetworkUtils.r();
  }

  public WifiConnectedTask(Utils.b callback) {
    super(callback);
  }
}
