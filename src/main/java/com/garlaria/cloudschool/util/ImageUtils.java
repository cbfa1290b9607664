/*
 * Opens the image selector and the crop screen of the imageselector library from an activity,
 * passing num through unchanged. The two-argument openPhoto uses showCamera false and
 * maxSelectCount 0.
 */
package com.garlaria.cloudschool.util;

import android.app.Activity;

import com.donkingliang.imageselector.ClipImageActivity;
import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageUtils {
    public static void openPhoto(Activity activity, int num) {
        openPhoto(activity, num, false, 0);
    }

    public static void openPhoto(Activity activity, int num, boolean showCamera, int maxSelectCount) {
        ImageSelectorActivity.openActivity(activity, num, showCamera, maxSelectCount);
    }

    public static void openPhotoAndClip(Activity activity, int num) {
        ClipImageActivity.openActivity(activity, num);
    }
}
