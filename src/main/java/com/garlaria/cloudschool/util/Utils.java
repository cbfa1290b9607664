/*
 * Helpers for dp and screen measurements, time and size formatting, and a device identifier built
 * from Build fields.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.os.Build;

import java.text.DecimalFormat;
import java.util.UUID;

public class Utils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 视频节点(秒) → x时x分x秒
     */
    public static String formatTime(long second) {
        return hms(second, "时", "分");
    }

    /**
     * 观看时长(秒) → x小时x分钟x秒
     */
    public static String secondToTime(int second) {
        return hms(second, "小时", "分钟");
    }

    /**
     * Shared by formatTime and secondToTime, which differ only in the hour and minute words.
     * Leading zero units are dropped but inner zeros are kept: with formatTime, 3725 gives
     * "1时2分5秒", 3605 gives "1时0分5秒" and 65 gives "1分5秒".
     */
    private static String hms(long second, String hour, String minute) {
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        if (h > 0) {
            return h + hour + m + minute + s + "秒";
        } else if (m > 0) {
            return m + minute + s + "秒";
        }
        return s + "秒";
    }

    /**
     * 字节数 → B/KB/MB/GB
     */
    public static String getPrintSize(long size) {
        // The unit is set by the first bound the value is under; 1024 * 1024 * 1024 still fits in
        // an int. For example, 1536 gives 1.5 and prints "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * 拿不到IMEI时，用设备信息生成的唯一标识
     */
    public static String getUniquePsuedoID() {
        // "35" is followed by six digits, each a field length mod 10. The string's hashCode fills
        // the high bits of the UUID and the FINGERPRINT hash fills the low bits. The result
        // depends only on these build fields, so repeated calls return the same value.
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(dev.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
