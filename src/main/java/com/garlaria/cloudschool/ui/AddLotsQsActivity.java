/*
 * Lets the user type a follow-up to an existing question and posts it as a multipart form to the
 * AddLots endpoint on the stored host, with the question id and type taken from the launching
 * Intent. The OkHttp callback runs off the main thread, so it only stores the parsed reply in
 * baseEntry and posts a message. The Handler then closes the progress dialog and shows a toast. On
 * a zero result type it also returns RESULT_OK to the caller and closes.
 */
package com.garlaria.cloudschool.ui;

import android.app.Activity;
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
 * 追问：对一个问题继续提问，提交成功后返回 RESULT_OK
 */
public class AddLotsQsActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private EditText edt_content;
    private Button btn_submit;
    private String questionId = "";
    private String type = "0";
    private BaseEntry baseEntry;

    /**
     * Starts the screen with request code 1, so the caller's onActivityResult sees requestCode 1,
     * and it sees RESULT_OK only after a successful submit.
     */
    public static void startAddLotsQsActivity(Activity activity, String questionId, String type) {
        Intent intent = new Intent(activity, AddLotsQsActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Created on the main thread with that thread's Looper, so the dialog, toast and finish calls
     * below run there. Message 0 stands for a network failure or an unreadable reply and shows the
     * generic reminder string. Message 1 means a reply was parsed into baseEntry.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(AddLotsQsActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    GoToast.Toast(AddLotsQsActivity.this, baseEntry.getMessage());
                    // Any non-zero result type keeps the screen open with the typed text still in
                    // place, so the user can edit it and send again.
                    if (baseEntry.getResultType() == 0) {
                        setResult(RESULT_OK);
                        finish();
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
        questionId = getIntent().getStringExtra("questionId");
        type = getIntent().getStringExtra("type");

        tv_name.setText("追问");
        edt_content.setHint("请输入追问内容");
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
                // Input made only of whitespace is rejected, but the untrimmed text is what gets
                // sent.
                if (edt_content.getText().toString().trim().length() == 0) {
                    GoToast.Toast(AddLotsQsActivity.this, "请填写内容！");
                } else {
                    addQuestion(edt_content.getText().toString());
                }
            }
        });
    }

    private void addQuestion(String contents) {
        showRequestDialog("正在提交...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // tk is the MD5 of uid followed by the same timestamp sent in its own field. For example,
        // uid "42" at time 1000 hashes "421000".
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("Id", questionId)
                .addFormDataPart("Type", type)
                .addFormDataPart("Contents", contents)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/ask/AddLots")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception here, including a failed body read or bad JSON, is reported
                    // through message 0, the same way as a network failure.
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}
