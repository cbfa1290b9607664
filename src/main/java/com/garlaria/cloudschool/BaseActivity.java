/*
 * Shared base for the app's screens. It reads and writes key/value settings through Cookie, keeps
 * at most one loading dialog in mDialog, and builds simple message dialogs through DialogUtil.
 * Every settings call creates a fresh Cookie for this activity, so no storage object is held
 * between calls. showRequestDialog and closeDialog pair up around a request, and a second show
 * replaces the first dialog rather than stacking on it.
 */
package com.garlaria.cloudschool;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.DialogFactory;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;

/**
 * 所有界面的基类：地区地址、本地存储、加载框与提示框
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The single loading dialog. Every showRequestDialog replaces it, and closeDialog only hides
     * it, so the reference stays set afterwards.
     */
    private Dialog mDialog;

    /**
     * 所选地区的接口地址
     */
    public String getHost() {
        // Goes through the one-argument getStringValue, so it returns an empty string when no
        // "hosturl" has been stored.
        return getStringValue("hosturl");
    }

    /**
     * Milliseconds since the epoch as a decimal string, e.g. 1500000000000 becomes
     * "1500000000000".
     */
    public String getSystemTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String def) {
        return new Cookie(this).getShare().getString(key, def);
    }

    /**
     * 没有存过时返回 -1
     */
    public int getIntegerValue(String key) {
        return new Cookie(this).getShare().getInt(key, -1);
    }

    public boolean getBooleanValue(String key) {
        return new Cookie(this).getShare().getBoolean(key, false);
    }

    public void setCookieValue(String key, String value) {
        new Cookie(this).set(key, value);
    }

    public void setCookieValue(String key, int value) {
        new Cookie(this).set(key, value);
    }

    public void setCookieValue(String key, boolean value) {
        new Cookie(this).set(key, value);
    }

    /**
     * Dismisses and drops any earlier loading dialog first, so a second call shows only the new
     * message and leaves no orphaned dialog on screen.
     */
    public void showRequestDialog(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = DialogFactory.creatRequestDialog(this, msg);
        mDialog.show();
    }

    public void closeDialog() {
        // The isShowing check lets this be called when no dialog was ever opened or when it was
        // already dismissed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void alertDialog(String msg) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(msg);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        // Both buttons only cancel the dialog, so it just informs the user and reports no choice
        // back to the caller.
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }

    /**
     * 只有一个按钮的说明框，显示标题
     */
    public void alertDialog_One_Button2(String msg) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(msg);
        // Unlike alertDialog, no cancel label is set, and both callbacks still only cancel the
        // dialog.
        dialogUtil.setPositiveButton("我知道了");
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }
}
