/*
 * Shows a reminder screen whose text comes from the "content" extra. When tv_see is tapped, it
 * posts the popup and click times for a course to /Joke/PostPopupFB. The popup time is taken at
 * the start of onCreate and the click time at the tap; both are formatted with one pattern and
 * sent with CourseId and CourseTime from the intent. The handler closes the progress dialog, sets
 * result 999 and finishes whether or not the post succeeded.
 */
package com.garlaria.cloudschool.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.MD5Util;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 提醒弹窗，关闭时提交弹出与点击时间
 */
public class ReminTemp_LActivity extends BaseActivity {

    @BindView(R.id.tv_remind_content)
    TextView tvRemindContent;
    @BindView(R.id.tv_see)
    TextView tvSee;

    private String CourseTime;
    private String CourseId;
    private String content;
    private BaseEntry joke_mData;
    /**
     * The pattern gives local time as 19 characters, in the device's default time zone.
     */
    SimpleDateFormat format;
    /**
     * Epoch milliseconds at screen creation; formatted only when the user taps.
     */
    private long PopupTime;
    private long ClickTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remin_temp__l);
        // Taken before the layout is inflated, so the popup time includes inflation.
        PopupTime = System.currentTimeMillis();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CourseTime = getIntent().getStringExtra("CourseTime");
        CourseId = getIntent().getStringExtra("CourseId");
        content = getIntent().getStringExtra("content");
        ButterKnife.bind(this);

        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /******************友盟统计*********************************/
                MobclickAgent.onEvent(ReminTemp_LActivity.this, "closeremind");
                // Each tap takes a fresh click time and starts a new post.
                ClickTime = System.currentTimeMillis();
                String popupTime = format.format(new Date(PopupTime));

                String clickTime = format.format(new Date(ClickTime));

                commitJoke(popupTime,clickTime);
            }
        });

        tvRemindContent.setText(content);
    }

    private void commitJoke(String PopupTime,String ClickTime) {
        // The progress dialog stays up until the handler closes it, in either message case.
        showRequestDialog("精彩马上继续");
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId");
        // tk uses the same uid-plus-timestamp MD5 signature as other requests. Missing CourseId or
        // CourseTime extras are sent as the text "null".
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("CourseId", CourseId + "")
                .addFormDataPart("CourseTime", CourseTime + "")
                .addFormDataPart("PopupTime", PopupTime)
                .addFormDataPart("ClickTime", ClickTime)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Joke/PostPopupFB").post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    joke_mData = JSON.parseObject(response.body().string(), BaseEntry.class);
                    // Any reply that parses sends 1, and the parsed content is not checked here.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    // The caller receives 999 whether the post failed or succeeded, so the result
                    // code cannot tell the two apart.
                    setResult(999);
                    ReminTemp_LActivity.this.finish();
                    break;
                case 1:
                    closeDialog();
                    setResult(999);
                    ReminTemp_LActivity.this.finish();
                    break;
            }
        }
    };

}
