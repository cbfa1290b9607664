package com.garlaria.cloudschool.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.TargetLevelEntry;

import java.util.List;

/**
 * 未开通目标的解锁条件弹框
 */
public class TargetDialogUtil {
    private String titleString;
    private List<TargetLevelEntry.AppendDataBean.UnlockBean> list;
    private Activity context;
    private DialogListener dialogListener;

    public Dialog dialog;

    public TargetDialogUtil(Activity context) {
        this.context = context;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setTitle(String title) {
        this.titleString = title;
    }

    public void setList(List<TargetLevelEntry.AppendDataBean.UnlockBean> list) {
        this.list = list;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        view.findViewById(R.id.edit).setVisibility(View.GONE);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_title.setText(this.titleString);
        dialog_title.setVisibility(View.VISIBLE);
        //解锁条件，一行一条
        StringBuilder message = new StringBuilder("解锁条件：");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                message.append("\n").append(i + 1).append(". ").append(list.get(i).getName());
            }
        }
        TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
        dialog_message.setText(message);
        Button positive = (Button) view.findViewById(R.id.positive);
        positive.setText("去解锁");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListener.positive(dialog);
            }
        });
        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setText(context.getString(R.string.cancle));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListener.cancel(dialog);
            }
        });
        dialog = new Dialog(context, R.style.bubble_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialog.show();
    }
}
