/*
 * Asks ConnectivityManager for the active network, then either classifies it into a code or only
 * reports whether it is connected.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    /**
     * 1: WiFi, 2: 移动网络且设置了仅在WiFi下观看 (wifi_is_open), 3: 移动网络, 0: 无网络
     */
    public static int GetNetworkWiFi(Context context) {
        NetworkInfo info = getInfo(context);
        // No active network, and a network that is present but not connected, both return 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any connected non-WiFi type reaches this line. The wifi_is_open flag from Cookie's
        // preferences, false by default, chooses 2 over 3.
        return new Cookie(context).getShare().getBoolean("wifi_is_open", false) ? 2 : 3;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; both callers check for that before use.
        return cm.getActiveNetworkInfo();
    }
}
