/*
 * Shows a reminder popup whose text comes from the launching intent, and alternates between two
 * layouts on successive launches. Tapping either see button logs the closeremind analytics event.
 * It then posts uid, course id, course time, popup time, click time and a token to the host's
 * /Joke/PostPopupFB path while a progress dialog is shown. The OkHttp callback runs off the main
 * thread and signals the main-thread handler, which closes the dialog, sets result 999 and
 * finishes; pressing back also returns 999.
 */
package com.garlaria.cloudschool.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.MD5Util;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RemindTemp_pActivity extends BaseActivity {
    @BindView(R.id.tv_remind_content)
    TextView tvRemindContent;
    /**
     * Both course fields come from intent extras and may be null; commitJoke appends an empty
     * string, so a missing extra is sent as the text null.
     */
    private String CourseId;
    private String CourseTime;
    @BindView(R.id.tv_see_01)
    TextView tvSee01;
    @BindView(R.id.tv_remind_content02)
    TextView tvRemindContent02;
    @BindView(R.id.tv_see_02)
    TextView tvSee02;
    @BindView(R.id.lin_temp_01)
    RelativeLayout relTemp01;
    @BindView(R.id.rel_temp_02)
    RelativeLayout relTemp02;
    private Cookie cookie;
    /**
     * Epoch milliseconds captured in onCreate and at the click, and later formatted into the
     * request.
     */
    private long PopupTime;
    private long ClickTime;
    private String content;
    SimpleDateFormat format;
    private BaseEntry joke_mData;
    /**
     * Created on the main thread, so messages sent from the OkHttp callback thread are handled
     * here, where the dialog and finish may be touched; cases 0 (failure) and 1 (parsed reply)
     * both close the popup the same way.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    setResult(999);
                    finish();
                    break;
                case 1:
                    closeDialog();
                    setResult(999);
                    finish();

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_temp01_p);
        ButterKnife.bind(this);
        PopupTime = System.currentTimeMillis();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CourseTime = getIntent().getStringExtra("CourseTime");
        CourseId = getIntent().getStringExtra("CourseId");
        content = getIntent().getStringExtra("content");
        cookie = new Cookie(this);
        // Reads temp_config with default 0: at 0 the first layout is shown and the value set to 1,
        // otherwise the second is shown and it is set to 0, so consecutive popups alternate
        // templates.
        if (cookie.getShare().getInt("temp_config", 0) == 0) {
            initTemp01();
            cookie.set("temp_config", 1);

        } else {
            initTemp02();
            cookie.set("temp_config", 0);

        }
        tvSee01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(RemindTemp_pActivity.this, "closeremind");
                commit();
            }
        });

        tvSee02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(RemindTemp_pActivity.this, "closeremind");
                commit();
            }
        });

    }

    private void commit() {
        ClickTime = System.currentTimeMillis();

        // Both instants are rendered with the pattern built in onCreate, in the device's default
        // time zone, so format must be set before any click.
        String popupTime = format.format(new Date(PopupTime));
        String clickTime = format.format(new Date(ClickTime));
        commitJoke(popupTime, clickTime);
    }

    /**
     * Builds a new client for each call; the tk field is the MD5 of uid followed by the timestamp
     * digits, e.g. uid 42 and ts 1000 hash the string 421000.
     */
    private void commitJoke(String PopupTime, String ClickTime) {
        showRequestDialog("精彩马上继续");
        OkHttpClient client = new OkHttpClient();
        long ts = System.currentTimeMillis();
        String uid = getStringValue("UserId");
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", ts + "")
                .addFormDataPart("CourseId", CourseId + "")
                .addFormDataPart("CourseTime", CourseTime + "")
                .addFormDataPart("PopupTime", PopupTime + "")
                .addFormDataPart("ClickTime", ClickTime + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + ts))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Joke/PostPopupFB")
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A parse failure or a missing body lands in the catch and sends 0; any parsed
                    // reply, whatever its content, sends 1.
                    joke_mData = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    private void initTemp01() {
        relTemp01.setVisibility(View.VISIBLE);
        relTemp02.setVisibility(View.GONE);
        tvRemindContent.setText(content);
    }

    private void initTemp02() {
        relTemp02.setVisibility(View.VISIBLE);
        relTemp01.setVisibility(View.GONE);
        tvRemindContent02.setText(content);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // A repeat count of 0 reacts only to the first back event of a held key; the event
            // still goes to super afterwards.
            if (event.getRepeatCount() == 0) {
                setResult(999);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
