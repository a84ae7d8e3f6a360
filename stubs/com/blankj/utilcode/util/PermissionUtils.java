// Stand-in for blankj AndroidUtilCode's PermissionUtils (com.blankj.utilcode.util): asks for runtime permissions and reports the outcome.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Use: PermissionUtils.permission(permissions or groups).callback(callback).request().
 */
public final class PermissionUtils {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final Set<String> permissions = new LinkedHashSet<>();
    private SimpleCallback callback;

    private PermissionUtils(String... permissionsOrGroups) {
        for (String p : permissionsOrGroups) {
            permissions.addAll(expand(p));
        }
    }

    /**
     * A permission group stands for the permissions in it.
     */
    private static List<String> expand(String permission) {
        List<String> list = new ArrayList<>();
        switch (permission) {
            case "android.permission-group.CONTACTS":
                list.add("android.permission.READ_CONTACTS");
                list.add("android.permission.WRITE_CONTACTS");
                list.add("android.permission.GET_ACCOUNTS");
                break;
            case "android.permission-group.PHONE":
                list.add("android.permission.READ_PHONE_STATE");
                list.add("android.permission.CALL_PHONE");
                break;
            case "android.permission-group.STORAGE":
                list.add("android.permission.READ_EXTERNAL_STORAGE");
                list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            // Groups other than these three pass through unchanged here, as if each were a single
            // permission, and the phone group lists only two permissions; the library expands
            // every standard group and lists more phone permissions.
            default:
                list.add(permission);
                break;
        }
        return list;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** Asks for the permissions not yet granted, through the activity in front. */
    public void request() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        Activity activity = Utils.getTopActivity();
        // With no activity in front, or below Android 6.0, this stub reports denied; the library
        // asks through its own transparent activity instead, and below 6.0 it reports every
        // permission granted.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.toRequest = denied.toArray(new String[0]);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "PermissionUtils").commitAllowingStateLoss();
    }

    void onResult() {
        if (callback == null) {
            return;
        }
        if (denied().isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * A view-less fragment that makes the system request and removes itself on the answer.
     */
    public static class RequestFragment extends Fragment {
        PermissionUtils owner;
        String[] toRequest;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(toRequest, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.onResult();
        }
    }
}
