/*
 * Edits one existing note. The screen is filled from intent extras (note id, title, time point and
 * current text), the save button posts the edited text to the server, and the result comes back
 * through handler on the main thread. The OkHttp callback stores the parsed reply in baseEntry
 * before posting message 1, which the handler then reads. On a successful save the activity
 * returns RESULT_OK so the caller can refresh; failures show the server's message or a generic
 * reminder and keep the screen open.
 */
package com.garlaria.cloudschool.ui;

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
import com.garlaria.cloudschool.util.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改笔记，保存成功后返回 RESULT_OK
 */
public class MyNotesActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private TextView tv_info;
    private EditText edt_content;
    private Button btn_submit;
    /**
     * Note id from the "cid" extra, sent as the id form field; it is not changed after onCreate.
     */
    private String cid = "";
    private BaseEntry baseEntry;

    /**
     * Runs on the main thread: message 0 is a network or parse failure, and message 1 means
     * baseEntry holds the reply, where resultType 0 is success.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(MyNotesActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    if (baseEntry.getResultType() == 0) {
                        GoToast.Toast(MyNotesActivity.this, "保存成功！");
                        // Set only on success; leaving through img_back finishes without setting a
                        // result, which the caller receives as cancelled.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        GoToast.Toast(MyNotesActivity.this, baseEntry.getMessage());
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
        tv_info = findViewById(R.id.tv_info);
        edt_content = findViewById(R.id.edt_content);
        btn_submit = findViewById(R.id.btn_submit);

        cid = getIntent().getStringExtra("cid");
        String temptime = getIntent().getStringExtra("temptime");
        tv_name.setText("编辑笔记");
        tv_info.setVisibility(View.VISIBLE);
        // A non-empty temptime is parsed as a long and formatted by Utils.formatTime; an empty one
        // is shown directly as a zero-second time point.
        if (!"".equals(temptime)) {
            tv_info.setText(getIntent().getStringExtra("title") + "  节点:" + Utils.formatTime(Long.parseLong(temptime)));
        } else {
            tv_info.setText(getIntent().getStringExtra("title") + "  节点:0秒");
        }
        edt_content.setText(getIntent().getStringExtra("content"));
        btn_submit.setText("保存");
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
                // Text made only of spaces is refused because the check trims it, but the
                // untrimmed text is what gets saved.
                if (edt_content.getText().toString().trim().length() == 0) {
                    GoToast.Toast(MyNotesActivity.this, "请填写笔记内容！");
                } else {
                    saveNote(edt_content.getText().toString());
                }
            }
        });
    }

    private void saveNote(String info) {
        showRequestDialog("正在保存笔记...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // Signed like the other requests: tk is the MD5 of uid followed by the same millisecond
        // time sent in timestamp.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("id", cid)
                .addFormDataPart("info", info)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/Notice/EditNotice")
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
                // A body that cannot be read or parsed falls through to message 0, giving the same
                // toast as a network failure.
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
