// Stand-in for versionchecklib v2's com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener (a
// plain stand-in, not the library).
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
