/*
 * Shows a long toast and prints and swallows any exception, such as the one thrown when it is
 * called from a thread without a Looper.
 */
package com.garlaria.cloudschool.util;

import android.content.Context;
import android.widget.Toast;

public class GoToast {
    public static void Toast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
