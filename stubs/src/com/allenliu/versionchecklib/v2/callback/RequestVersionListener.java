// Stand-in for versionchecklib v2's com.allenliu.versionchecklib.v2.callback.RequestVersionListener (a plain
// stand-in, not the library).
package com.allenliu.versionchecklib.v2.callback;

import android.support.annotation.Nullable;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    @Nullable
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
