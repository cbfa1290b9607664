/*
 * Shows one student's study statistics. onCreate reads the UserId extra, and getRank_Detail posts
 * a signed form to /Common/GetMyStudyStatistic on an OkHttp worker thread. The callback parses the
 * reply into studentDetailEntry and sends message 1 on success or 0 on any failure to the handler.
 * The handler runs on the main thread and either toasts an error or fills the header views and the
 * HelpView chart. yList and xRawDatas are the chart's series: they start empty in onCreate and are
 * filled only from the reply.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.StudentDetailEntry;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.HelpView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 学生排行榜详情
 */
public class RankDetailActivity extends BaseActivity {

    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.img_target)
    ImageView imgTarget;
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.help_view)
    HelpView helpView;

    /**
     * Day labels, matched to yList by index.
     */
    ArrayList<String> xRawDatas;
    /**
     * Daily study times as doubles, in the same order as the day labels.
     */
    ArrayList<Double> yList;

    private StudentDetailEntry studentDetailEntry;

    /**
     * Stores the student id under "UserId"; onCreate reads it back with the same key.
     */
    public static void startRankDetailActivity(Context mContext, String UserId) {
        Intent intent = new Intent(mContext, RankDetailActivity.class);
        intent.putExtra("UserId", UserId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_detail);
        ButterKnife.bind(this);

        yList = new ArrayList<>();
        xRawDatas = new ArrayList<>();

        // Draws an empty chart with fixed bounds until a reply calls setData again.
        helpView.setData(yList, xRawDatas, 8, 2, 1);
        LogUtil.log("首页-排行-学习详情");
        /******************友盟统计*********************************/
        MobclickAgent.onEvent(RankDetailActivity.this, "click5");

        String UserId = getIntent().getStringExtra("UserId");
        getRank_Detail(UserId);
    }

    /**
     * The signed-in uid and the UserId argument are separate: uid and the timestamp form the
     * signature, while userid names whose statistics are fetched.
     */
    private void getRank_Detail(String UserId) {
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        //Uid
        String uid = getStringValue("UserId", "");

        // tk is the MD5 of uid followed by the millisecond timestamp digits; for example, uid "7"
        // and timestamp 1000 hash "71000". A null UserId is sent as the text "null" because of the
        // + "" concatenation.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("userid", UserId + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Common/GetMyStudyStatistic").post(requestBody).build();
        Log.e("TAG", "===" + getHost() + "/Common/GetMyStudyStatistic?uid=" + uid + "&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        // enqueue runs the callbacks off the main thread, so views are touched only after the
        // handoff to the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    studentDetailEntry = JSON.parseObject(response.body().string(), StudentDetailEntry.class);
                    // A body that parses to null counts as a failure, just like an exception while
                    // reading or parsing.
                    handler.sendEmptyMessage(studentDetailEntry == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * This field is created while the activity is constructed on the main thread, so its messages
     * run there. super.dispatchMessage calls the default handleMessage before the switch.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    GoToast.Toast(RankDetailActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    // A ResultType of 0 fills the screen; any other value shows the server's
                    // message instead.
                    if (studentDetailEntry.getResultType() == 0) {
                        //头像
                        GlideUtil.GlideDisPlayImage(RankDetailActivity.this, studentDetailEntry.getAppendData().getHead(), cvHead);
                        //姓名
                        tvUsername.setText(studentDetailEntry.getAppendData().getUserName());
                        //学校|待定
                        tvGrade.setText("未知学校");
                        //学习时长
                        tvDayTime.setText(studentDetailEntry.getAppendData().getMaxDayTime() + "");
                        //累计时长
                        tvAllTime.setText(studentDetailEntry.getAppendData().getAllTime() + "");
                        //目标图像
                        GlideUtil.GlideDisPlayImage(RankDetailActivity.this, studentDetailEntry.getAppendData().getStudyLevelImg(), imgTarget);

                        // Running maximum of the daily study times, used to size the chart.
                        int maxStudyTime = 0;

                        //数据依次加入
                        for (int i = 0; i < studentDetailEntry.getAppendData().getNearDay().size(); i++) {
                            if (studentDetailEntry.getAppendData().getNearDay().get(i).getStudyTime() > maxStudyTime) {
                                maxStudyTime = studentDetailEntry.getAppendData().getNearDay().get(i).getStudyTime();
                            }
                            // Each day adds one value and one label at the same index, so the two
                            // lists stay the same length.
                            yList.add(studentDetailEntry.getAppendData().getNearDay().get(i).getStudyTime()*1.0);
                            xRawDatas.add(studentDetailEntry.getAppendData().getNearDay().get(i).getDay());
                        }

                        // The third argument is the maximum plus 30, and the fourth is that sum
                        // divided by 7 with integer truncation. A maximum of 45 gives 75 and 10;
                        // with no days, both lists stay empty and the values are 30 and 4.
                        helpView.setData(yList, xRawDatas, maxStudyTime+30, (maxStudyTime+30) / 7, 1);

                    } else {
                        GoToast.Toast(RankDetailActivity.this, studentDetailEntry.getMessage());
                    }
                    break;
            }
        }
    };

}
