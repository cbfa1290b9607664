/*
 * Two callbacks, each given the dialog so the receiver can dismiss it.
 */
package com.garlaria.cloudschool.util;

import android.app.Dialog;

public interface DialogListener
{
    void positive(Dialog dialog);
    void cancel(Dialog dialog);

}
