/*
 * Turns a File into a Uri that other apps can open. Before Android 7.0 (N) it returns a file Uri;
 * from 7.0 on it returns a FileProvider content Uri, whose authority must match the provider
 * declared in the manifest.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProViderUtil {
    public static Uri getUriForFile(Context mContext, File file) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(mContext, "com.garlaria.cloudschool.fileprovider", file);
        }
        return uri;
    }
}
