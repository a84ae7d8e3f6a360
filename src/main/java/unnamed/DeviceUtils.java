/*
 * Static helpers that read device and app facts from Android system services: WLAN MAC, screen
 * size and density, a device identifier, the app version name, a network class and the SIM
 * operator name. appendAuthParams adds thtinfo and token query parameters to a URL, taking header
 * data from MoreBaseUrlInterceptor and the user from AppConfigManager. No state is kept between
 * calls. The MAC, device id and version helpers catch errors and return null or an empty string
 * instead of throwing.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.MoreBaseUrlInterceptor;
import com.evlaza.library_comres.utils.NSRBase64;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {


    /**
     * Codes returned by getNetworkType2; NET_OTHER covers any telephony network type not listed
     * there.
     */
    public static final int NET_UNKNOWN = 0;

    public static final int NET_WIFI = 1;

    public static final int NET_2G = 2;

    public static final int NET_3G = 3;

    public static final int NET_4G = 4;

    public static final int NET_OTHER = 5;//其他(5~)

    /**
     * Returns the MAC of the interface named wlan0 as upper-case hex pairs joined by colons, e.g.
     * bytes 0x02 and 0xAB become "02:AB". Returns null if there is no such interface, if it has no
     * hardware address, or if enumeration throws.
     */
    public static String getWlanMacAddress() {

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only wlan0 is read, and the first match ends the method whatever its address
                // holds.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                if (hardwareAddress == null) {
                    return null;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : hardwareAddress) {
                    buf.append(String.format("%02X:", b));
                }
                // Drops the colon left after the last pair; an empty address array skips this and
                // yields an empty string.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Height in pixels of the default display, taken from DisplayMetrics filled by
     * Display.getMetrics.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;

    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Uses the telephony device id only when READ_PHONE_STATE is granted, and falls back to
     * Settings.Secure.ANDROID_ID when that id is null or not allowed. It never returns null: an
     * empty string comes back if both sources are missing or anything throws.
     */
    public static String getDeviceId(Context context) {

        try {
            String szImeiID = null;
            TelephonyManager mTELEPHONY_SERVICE = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (PermissionUtils.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    // A SecurityException here is caught on its own, so the ANDROID_ID fallback
                    // below still runs.
                    szImeiID = mTELEPHONY_SERVICE.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            if (szImeiID == null) {
                szImeiID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return szImeiID == null ? "" : szImeiID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * Reads versionName from this app's own package entry. If the package lookup fails it returns
     * the initial empty string. The value is logged under tag "TAG".
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            Log.d("TAG", "当前版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }



    /**
     * Returns NET_UNKNOWN without a connectivity service or an available active network. Returns
     * NET_WIFI when the Wi-Fi network is connected or connecting. Otherwise it maps the telephony
     * network type to 2G, 3G, LTE as 4G, or NET_OTHER.
     */
    public static int getNetworkType2(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NET_UNKNOWN;
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null == networkInfo || !networkInfo.isAvailable()) {
            return NET_UNKNOWN;
        }

        // Wi-Fi is checked through its own NetworkInfo, not the active one, so a Wi-Fi link that
        // is still connecting wins even while mobile data is active.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifiInfo) {
            NetworkInfo.State state = wifiInfo.getState();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return NET_WIFI;
                }
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any type not listed in the cases, including NETWORK_TYPE_UNKNOWN, falls to NET_OTHER.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return NET_2G;

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NET_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            default:
                return NET_OTHER;
        }
    }


    public static String getSimOperatorName2(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }

    /**
     * Logical density factor of the default display, e.g. 2.0 on a 320 dpi screen, by which dp
     * values are multiplied to get pixels.
     */
    public static float getScreenDensity(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.density;
    }


    public static String appendAuthParams(String url) {
        if (url == null)
            return url;

        StringBuilder sb = new StringBuilder();
        boolean appendSuaff = false;
        // The check is a plain substring test, so "thtinfo=" anywhere in the URL counts as
        // present.
        if (!url.contains("thtinfo=")) {
            try {
                String encodedString = MoreBaseUrlInterceptor.getValueEncoded(NSRBase64.encodeToString(new Gson().toJson(MoreBaseUrlInterceptor.getHeadersBean())));
                sb.append("thtinfo=");
                sb.append(encodedString);
                appendSuaff = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        if (!url.contains("token=")) {
            if (appendSuaff) {
                sb.append("&");
            }
            THT_User appUser = AppConfigManager.getInstance().getUser();
            // The token is added only when AppConfigManager holds a user.
            if(appUser != null){
                sb.append("token=");
                sb.append(appUser.token);
            }
        }

        // When both keys are already present, or neither could be built, the URL is returned
        // unchanged.
        if (sb.length() > 0) {
            if (url.contains("?")) {
                url = url + "&" + sb.toString();
            } else {
                url = url + "?" + sb.toString();
            }

        }
        return url;
    }


}
