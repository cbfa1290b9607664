/*
 * Turns a Uri into a filesystem path. Uris with the file scheme or no scheme give their path
 * directly; others are looked up through the ContentResolver's DATA column.
 */
package com.garlaria.cloudschool.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriToPath {

    /**
     * Uri → 文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // A null Uri returns null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Only the first row is read. The result is null when the query yields no cursor, no row
        // or no DATA column.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    data = cursor.getString(index);
                }
            }
            // Closed on every path where the query returned a cursor.
            cursor.close();
        }
        return data;
    }
}
