// Stand-in for blankj AndroidUtilCode's NetworkUtils (com.blankj.utilcode.util): DNS reachability and Wi-Fi checks.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the host name resolves.
     */
    public static boolean isAvailableByDns(String host) {
        try {
            return InetAddress.getByName(host) != null;
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /**
     * Connected through Wi-Fi and a well-known host resolves.
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI && isAvailableByDns("www.baidu.com");
    }
}
