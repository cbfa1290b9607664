// Stand-in for ImageSelector's com.donkingliang.imageselector.ClipImageActivity (a plain stand-in, not the
// library): picks one image from the Pictures folder like ImageSelectorActivity and returns its path
// unclipped (cropping is not rebuilt).
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;

public class ClipImageActivity extends ImageSelectorActivity {

    public static void openActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ClipImageActivity.class)
                .putExtra(IS_SINGLE, true), requestCode);
    }
}
