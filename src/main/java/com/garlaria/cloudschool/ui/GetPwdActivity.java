/*
 * Drives the first step of password recovery. The user asks for a verification code for an
 * account, then moves on to the reset screen with the account and the code. The send button posts
 * the account, a timestamp and an MD5 token to the fixed SEND_VERIFYCODE URL. The OkHttp callback
 * stores the reply in baseEntry off the main thread, and the Handler reports it with a toast. The
 * next button neither waits for nor checks that reply; it only requires both fields to be
 * non-empty.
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
import com.garlaria.cloudschool.util.RequestUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 找回密码第一步：给账号发验证码，填好验证码后去重置密码
 */
public class GetPwdActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private EditText edt_account;
    private EditText edt_code;
    private Button btn_send;
    private Button btn_next;
    private BaseEntry baseEntry;

    public static void startGetPwdActivity(Context context) {
        Intent intent = new Intent(context, GetPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both branches close the dialog that the send button opened just before calling sendCode.
     * Message 0 covers network errors and unreadable replies alike.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(GetPwdActivity.this, "发送失败!");
                    break;
                case 1:
                    closeDialog();
                    if (baseEntry.getResultType() == 0) {
                        GoToast.Toast(GetPwdActivity.this, "发送成功,注意查收!");
                    } else {
                        GoToast.Toast(GetPwdActivity.this, baseEntry.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pwd_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        edt_account = findViewById(R.id.edt_account);
        edt_code = findViewById(R.id.edt_code);
        btn_send = findViewById(R.id.btn_send);
        btn_next = findViewById(R.id.btn_next);

        tv_name.setText("找回密码");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked without trimming, so an account made only of spaces is
                // still sent.
                if (edt_account.getText().toString().length() > 0) {
                    showRequestDialog("正在发送验证码...");
                    sendCode(edt_account.getText().toString());
                } else {
                    GoToast.Toast(GetPwdActivity.this, "请输入账号!");
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_account.getText().toString().length() == 0) {
                    GoToast.Toast(GetPwdActivity.this, "请输入账号!");
                } else if (edt_code.getText().toString().length() == 0) {
                    GoToast.Toast(GetPwdActivity.this, "请输入验证码!");
                } else {
                    // The code goes as the second argument and the account as the third. Finishing
                    // here removes this screen from the back stack, so backing out of the reset
                    // screen skips it.
                    ResetActivity.startResetActivity(GetPwdActivity.this, edt_code.getText().toString(), edt_account.getText().toString());
                    finish();
                }
            }
        });
    }

    /**
     * The token hashes the account followed by the timestamp. For example, account "abc" at time
     * 1000 hashes "abc1000". The URL comes from RequestUrl, not from the stored host that the
     * other screens read through getHost.
     */
    private void sendCode(String account) {
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("name", account)
                .addFormDataPart("tk", MD5Util.MD5Encode(account + timestamp))
                .build();
        Request request = new Request.Builder()
                .url(RequestUrl.SEND_VERIFYCODE)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // baseEntry is written on the OkHttp thread and read by the Handler after the
                    // message is delivered. Any failure while reading or parsing the body is sent
                    // as message 0.
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}
