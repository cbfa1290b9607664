/*
 * Loads an image from a URL into an ImageView with Glide. The call is skipped when the URL or view
 * is unusable, and any exception is printed, not rethrown.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void GlideDisPlayImage(Context mContext, String url, ImageView imageView) {
        if (!checkUrl(url) || !checkImageView(imageView)) {
            return;
        }
        try {
            Glide.with(mContext).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void GlideDisPlayImageHasErrorImage(Context mContext, String url, int errorImgId, ImageView imageView) {
        if (!checkUrl(url) || !checkImageView(imageView)) {
            return;
        }
        try {
            // errorImgId is the drawable resource Glide shows if the load fails.
            Glide.with(mContext).load(url).error(errorImgId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects null, the empty string and the literal text "null". For example, "null" returns
     * false while " " returns true.
     */
    private static boolean checkUrl(String url) {
        if (url == null) {
            return false;
        } else if (!"null".equals(url) && !"".equals(url)) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean checkImageView(ImageView imageView) {
        if (imageView == null) {
            return false;
        } else {
            return true;
        }
    }

}
