/*
 * Reports the free space on the primary external storage volume, in bytes.
 */
package com.garlaria.cloudschool.util;

import android.os.Environment;
import android.os.StatFs;

public class SdUtil {

    /**
     * SD卡剩余空间(字节)
     */
    public static long getFreeSpace() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Counts only the bytes an app may use, which can be fewer than the volume's total free
        // bytes.
        return sf.getAvailableBytes();
    }
}
