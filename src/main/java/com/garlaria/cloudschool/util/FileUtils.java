/*
 * Formats a byte count using 1024-based units with two decimals.
 */
package com.garlaria.cloudschool.util;

public class FileUtils {

    /**
     * 文件大小 → B/K/M/G
     */
    public static String FormetFileSize(long fileS) {
        // The unit is set by the first bound the value is under. For example, 1536 is below
        // 1048576, so 1536/1024 = 1.5 prints "1.50K", while 500 stays "500B".
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "M";
        }
        return df.format((double) fileS / 1073741824) + "G";
    }
}
