/*
 * Feedback form: the user types text, and submit posts it with the user id, a timestamp and a tk
 * signature. The OkHttp callback parses the reply into baseEntry on a worker thread, then hands
 * control to handler with message 1, or with 0 on a network or parse failure. On the main thread
 * the handler closes the dialog. For resultType 0 it thanks the user and finishes; otherwise it
 * shows the server message and the screen stays open with the text intact.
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
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private EditText edt_content;
    private Button btn_submit;
    /**
     * Last parsed reply. It is set on the callback thread before message 1 is sent and read only
     * by the handler.
     */
    private BaseEntry baseEntry;

    public static void startSuggestionActivity(Context context) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built on the main thread during construction, so both cases run on the UI thread. Case 0
     * covers any failure; case 1 covers a reply that parsed.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(SuggestionActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    if (baseEntry.getResultType() == 0) {
                        GoToast.Toast(SuggestionActivity.this, "提交成功，感谢您的反馈！");
                        // Closing the screen only on success keeps the typed text available for a
                        // retry after an error.
                        finish();
                    } else {
                        GoToast.Toast(SuggestionActivity.this, baseEntry.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_submit_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        edt_content = findViewById(R.id.edt_content);
        btn_submit = findViewById(R.id.btn_submit);

        tv_name.setText("意见反馈");
        edt_content.setHint("请输入您的意见或建议");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty, so "   " is rejected. "  hi " passes and
                // is sent untrimmed.
                if (edt_content.getText().toString().trim().length() == 0) {
                    GoToast.Toast(SuggestionActivity.this, "请填写反馈内容！");
                } else {
                    submit(edt_content.getText().toString());
                }
            }
        });
    }

    /**
     * Shows the loading dialog that handler closes in either case. tk is MD5Util.MD5Encode of uid
     * followed by the same timestamp digits sent in the timestamp field.
     */
    private void submit(String content) {
        showRequestDialog("正在提交...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("content", content)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/Common/FeedBack")
                .post(requestBody)
                .build();
        // Callbacks run off the main thread, so they only store the parsed reply and post a
        // message.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A read or JSON error lands in the catch and shows the generic reminder, the
                    // same as a network failure.
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}
