/*
 * Dialog listing the conditions needed to unlock a target, built on DialogUtil with an unlock
 * button and a cancel button. Callers set the condition list first and then call showDialog, which
 * turns the list into the message.
 */
package com.garlaria.cloudschool.util;

import android.app.Activity;
import android.view.View;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.TargetLevelEntry;

import java.util.List;

/**
 * 未开通目标的解锁条件弹框
 */
public class TargetDialogUtil extends DialogUtil {
    private List<TargetLevelEntry.AppendDataBean.UnlockBean> list;

    public TargetDialogUtil(Activity context) {
        super(context);
        setPositiveButton("去解锁");
        setCancelButton(context.getString(R.string.cancle));
    }

    /**
     * Stores the caller's list reference, which is read each time showDialog runs.
     */
    public void setList(List<TargetLevelEntry.AppendDataBean.UnlockBean> list) {
        this.list = list;
    }

    @Override
    public void showDialog() {
        //解锁条件，一行一条
        StringBuilder message = new StringBuilder("解锁条件：");
        // Each condition becomes a numbered line: for conditions A and B the message is "解锁条件：\n1.
        // A\n2. B". A null list leaves only the heading.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                message.append("\n").append(i + 1).append(". ").append(list.get(i).getName());
            }
        }
        setMessage(message.toString());
        super.showDialog();
        // Runs after the base showDialog and makes the title view inside dialog visible.
        dialog.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
    }
}
