/*
 * Builds a custom prompt dialog from settings stored beforehand. The setters only record values.
 * showDialog then reads them all, inflates the layout, creates the Dialog and shows it. Button
 * clicks go to the DialogListener along with the dialog, and nothing here dismisses it, so the
 * listener must close it.
 */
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
import android.widget.EditText;
import android.widget.TextView;

import com.garlaria.cloudschool.R;

public class DialogUtil {
    private String titleString = "提示";
    private String messageString;
    private String positiveString;
    private String cancelString;
    private String numString;
    private Activity context;
    private DialogListener dialogListener;
    private Boolean showEdit = false, isCancle = true;
    public EditText edit;

    /**
     * Replaced on every showDialog call. The click handlers read this field when clicked, so they
     * always receive the latest dialog.
     */
    public Dialog dialog;

    public DialogUtil(Activity context) {
        this.context = context;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setCancle(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    public void setTitle(String title) {
        this.titleString = title;
    }

    public void setMessage(String content) {
        this.messageString = content;
    }

    public void setPositiveButton(String confirm) {
        this.positiveString = confirm;
    }

    public void setCancelButton(String cancel) {
        this.cancelString = cancel;
    }

    /**
     * When showEdit is true, showDialog makes the edit field visible and fills it with num.
     */
    public void setgetNum(Boolean showEdit, String num) {
        this.showEdit = showEdit;
        this.numString = num;
    }

    /**
     * edit is assigned only in showDialog, so call this after it; it returns whatever the user has
     * typed.
     */
    public String getNum() {
        return edit.getText().toString();
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        edit= view.findViewById(R.id.edit);
        if(showEdit) {
            edit.setText(numString);
            edit.setVisibility(View.VISIBLE);
        }else{
            edit.setVisibility(View.GONE);
        }
        Button positive = view.findViewById(R.id.positive);
        positive.setText(positiveString);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText(this.titleString);
        TextView dialog_message = view.findViewById(R.id.dialog_message);
        dialog_message.setText(this.messageString);
        // Set dialogListener before the user can tap a button, because this handler calls it
        // without checking for null.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogListener.positive(dialog);
            }
        });
        Button cancel = view.findViewById(R.id.cancel);
        // With no cancel label set, the cancel button is hidden and gets no listener, which leaves
        // a single-button dialog.
        if (this.cancelString != null) {
            cancel.setText(cancelString);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogListener.cancel(dialog);
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
        }
        // Only this exact positive label forces the title visible; otherwise the title keeps the
        // visibility set in the layout.
        if ("我知道了".equals(positiveString)) {
            dialog_title.setVisibility(View.VISIBLE);
        }
        dialog = new Dialog(context, R.style.bubble_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(isCancle);
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated to an int; for example, 720 px gives 576.
        // Height wraps the content.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialog.show();
    }
}
