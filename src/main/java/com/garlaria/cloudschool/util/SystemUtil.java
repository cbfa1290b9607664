/*
 * Exposes the device brand, model and OS release from Build, and a device identifier that falls
 * back to Utils.getUniquePsuedoID.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class SystemUtil {

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Android系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机IMEI；没有权限（Android 10 起普通应用都拿不到）时用设备信息生成的标识
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException when the phone-state permission is missing.
            // Only that exception triggers the fallback; any other exception still reaches the
            // caller.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return Utils.getUniquePsuedoID();
        }
    }
}
