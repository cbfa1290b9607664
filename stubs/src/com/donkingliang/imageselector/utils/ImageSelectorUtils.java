// Stand-in for ImageSelector's com.donkingliang.imageselector.utils.ImageSelectorUtils (a plain stand-in, not
// the library).
package com.donkingliang.imageselector.utils;

import android.app.Activity;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {

    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        ImageSelectorActivity.openActivity(activity, requestCode, isSingle, maxSelectCount);
    }
}
