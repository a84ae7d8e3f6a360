package unnamed;

import android.Manifest;
import android.app.Activity;

import java.util.List;

/**
 * Answer to BaseActivity.requestPermissions: once the phone state may be read, the device id of
 * the stored request header is read again.
 */
public class PermissionCallback {

    public final Activity activity;

    public PermissionCallback(Activity activity) {
        this.activity = activity;
    }

    public void onResult(List<String> granted, List<String> denied) {
        if (granted.contains(Manifest.permission.READ_PHONE_STATE) && AppRouter.getAppContext() != null) {
            AppRouter.refreshImei();
        }
    }
}
