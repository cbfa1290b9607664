/*
 * Lets the signed-in user change their password. The button handler checks the three inputs
 * locally, then modifyPwd posts a signed multipart form to the server on an OkHttp worker thread.
 * The callback hands the parsed reply back to the main thread through handler. The reply is kept
 * in baseEntry, which the worker writes before sending message 1 and the handler reads afterwards,
 * so the message must always follow the assignment. On success the new password is also stored
 * locally and the screen closes; every network or parse failure ends in the same generic reminder
 * toast.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private EditText edt_old_pwd;
    private EditText edt_new_pwd;
    private EditText edt_confirm_pwd;
    private Button btn_modify;
    /**
     * Parsed server reply; set only in the OkHttp callback and read only by handler case 1.
     */
    private BaseEntry baseEntry;

    public static void startModifyPwdActivity(Context context) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may touch views. Message 0 is a network or parse failure and shows the generic remind
     * string; message 1 means baseEntry holds the reply, where resultType 0 is success and any
     * other value shows the server's message.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(ModifyPwdActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    if (baseEntry.getResultType() == 0) {
                        //登录页记住的密码也要换成新密码
                        setCookieValue("pwd_edit", edt_new_pwd.getText().toString());
                        GoToast.Toast(ModifyPwdActivity.this, "修改成功!");
                        finish();
                    } else {
                        GoToast.Toast(ModifyPwdActivity.this, baseEntry.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        edt_old_pwd = findViewById(R.id.edt_old_pwd);
        edt_new_pwd = findViewById(R.id.edt_new_pwd);
        edt_confirm_pwd = findViewById(R.id.edt_confirm_pwd);
        btn_modify = findViewById(R.id.btn_modify);

        tv_name.setText("修改密码");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPwd = edt_new_pwd.getText().toString();
                // Checks run in order and stop at the first failure. The old password only has to
                // be non-empty, while the new one must be 6 to 18 characters inclusive, so "12345"
                // (5) is refused and an 18-character entry passes. Nothing is trimmed, so spaces
                // count toward the length and the confirmation must match exactly.
                if (edt_old_pwd.getText().toString().length() == 0) {
                    GoToast.Toast(ModifyPwdActivity.this, "请输入原密码!");
                } else if (newPwd.length() < 6 || newPwd.length() > 18) {
                    GoToast.Toast(ModifyPwdActivity.this, "密码为6~18位字符!");
                } else if (!newPwd.equals(edt_confirm_pwd.getText().toString())) {
                    GoToast.Toast(ModifyPwdActivity.this, "两次输入的密码不一致!");
                } else {
                    modifyPwd(edt_old_pwd.getText().toString(), newPwd);
                }
            }
        });
    }

    private void modifyPwd(String oldPwd, String newPwd) {
        // The dialog opened here is closed in both handler branches, so each request ends with
        // exactly one closeDialog.
        showRequestDialog("正在修改密码...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // tk is the MD5 of the user id with the millisecond time appended, e.g. uid "42" at time
        // 1700 signs "421700"; the same time value goes in the timestamp field so the two agree.
        // uid falls back to an empty string when none is stored.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("oldpwd", oldPwd)
                .addFormDataPart("newpwd", newPwd)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/Common/ModifyPwd")
                .post(requestBody)
                .build();
        // enqueue runs the call off the main thread, so both callbacks only post messages and
        // leave the UI to handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}
