package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app works with (the phone state, for the device id in
 * the request header) and hands the answer to the callback given with the request.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 1001;

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    private static volatile PermissionHelper instance;

    public PermissionCallback callback;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Requests the permissions not held yet. When all are held the callback is answered at once.
     */
    public void requestPermissions(Activity activity, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (PermissionUtils.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            this.callback = null;
            if (callback != null) {
                callback.onResult(granted, new ArrayList<String>());
            }
            return;
        }
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The activity's answer; ignored when no request is waiting.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback cb = this.callback;
        if (cb == null || permissions == null || grantResults == null) {
            return;
        }
        this.callback = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        cb.onResult(granted, denied);
    }
}
