// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (a plain stand-in, not the library).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
