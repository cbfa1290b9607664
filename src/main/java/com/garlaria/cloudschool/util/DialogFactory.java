/*
 * Builds, but does not show, a loading dialog with an animated image and a line of text; the
 * caller must show it and later dismiss it.
 */
package com.garlaria.cloudschool.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaria.cloudschool.R;

/**
 * 该类负责生成程序中使用的自定义dialog
 */
public class DialogFactory {

    /**
     * 创建请求提示Dialog
     */
    public static Dialog creatRequestDialog(Context mContext, String msg) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(R.layout.dialog_layout);
        // Touches outside the dialog do not close it; the back key still follows the Dialog's
        // default cancelable setting.
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = dialog.findViewById(R.id.frame_image);
        imageView.setBackgroundResource(R.drawable.animation_loding);
        AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
        anim.start();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 60% of the screen width, truncated to an int; for example, 1080 px gives 648.
        params.width = (int) (Utils.getScreenWidth(mContext) * 0.6);
        TextView tvLoad = dialog.findViewById(R.id.tvLoad);
        // A null or empty msg falls back to the default loading text.
        if (msg == null || msg.length() == 0) {
            tvLoad.setText("正在加载....");
        } else {
            tvLoad.setText(msg);
        }
        return dialog;
    }

}
