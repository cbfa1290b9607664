/*
 * Shows one student's weekly ranking chart, either study time or points, depending on the type
 * extra. startRankWeekPersonActivity passes the student id, display name, avatar URL and type;
 * onCreate reads them and requests the previous week (tp 0). getRank posts a signed form to one of
 * two endpoints with OkHttp. The background callback stores the parsed WeekEntity in a shared
 * field and posts message 1 on success or 0 on failure. The main-thread handler then updates the
 * labels and refills the lists drawn by HelpView. The week buttons switch tp and request again.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.WeekEntity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.HelpView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RankWeekPersonActivity extends BaseActivity {

    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.tv_mine_course)
    TextView tvMineCourse;
    @BindView(R.id.help_view)
    HelpView helpView;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_pre_week)
    TextView tvPreWeek;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_06)
    TextView tv06;
    /**
     * Used only to read SharedPreferences: the logged-in "UserId" and the "hosturl" prefix for
     * both endpoints.
     */
    private Cookie cookie;
    /**
     * Selects the week. Under 0 the handler's labels mention the previous week (上周) and under 1
     * the current week (本周).
     */
    private int tp = 0;
    private String studentId;
    /**
     * Written on the OkHttp callback thread and read by the handler after the message it posts.
     */
    private WeekEntity weekEntity;
    private String name;
    private String head;
    /**
     * 2 selects the points endpoint, labels and colours; every other value uses the study-time
     * endpoint.
     */
    private int type;

    /**
     * The extra keys must match those read in onCreate; "type" is read as an int with 0 as
     * default.
     */
    public static void startRankWeekPersonActivity(Context context, String studentId, int type, String name, String head) {
        Intent intent = new Intent(context, RankWeekPersonActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_week);
        ButterKnife.bind(this);
        cookie = new Cookie(this);
        // These list instances are handed to HelpView here and later cleared and refilled in place
        // rather than replaced.
        yList = new ArrayList<>();
        xRawDatas = new ArrayList<>();
        // The chart starts empty with 8 and 8/4 = 2 in the slots later filled from the data's
        // maximum. The type is read from the intent because the field is only assigned below.
        helpView.setData(yList, xRawDatas, 8, 8 / 4, getIntent().getIntExtra("type", 0));
        studentId = getIntent().getStringExtra("studentId");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        type = getIntent().getIntExtra("type", 0);
        tvUsername.setText(name);
        Glide.with(this).load(head).into(cvHead);
        getRank(tp, studentId);
        // The first load is the previous week, so only the button for the current week is offered.
        tvPreWeek.setVisibility(View.GONE);
        // For the points variant, the icon, colours, units and captions are switched before any
        // data arrives.
        if (type == 2) {
            imgIcon.setImageResource(R.drawable.img_phb_grbj2);
            tvDayTime.setTextColor(Color.parseColor("#5bc222"));
            tvAllTime.setTextColor(Color.parseColor("#5bc222"));
            tv01.setTextColor(Color.parseColor("#5bc222"));
            tv02.setTextColor(Color.parseColor("#5bc222"));
            tv01.setText("分");
            tv02.setText("分");
            tv03.setText("单日最高学习积分");
            tv04.setText("学习总积分");
            tvMonth.setText("上周获取积分记录");
            tv06.setText("最近7天的学习积分，单位:分");
        }
    }

    ArrayList<String> xRawDatas;
    ArrayList<Double> yList;

    /**
     * Created on the main thread with no looper argument, so messages sent from the network
     * callback are handled on the main thread. isDestroyed() stops late responses from touching
     * views after the activity is gone.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (isDestroyed()) return;
            switch (msg.what) {
                case 0:
                    // Message 0 covers a network failure, a parse error and a null result; it only
                    // closes the dialog and shows the generic reminder string.
                    closeDialog();
                    GoToast.Toast(RankWeekPersonActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // A resultType other than 0 is a server-side refusal whose message is shown,
                    // prefixed with the week word matching tp.
                    if (weekEntity.getResultType() == 0) {
                        // The visible button always offers the other week: after loading tp 0 only
                        // tvWeek shows, and after loading tp 1 only tvPreWeek shows.
                        if (tp == 0) {
                            if (type == 2) {
                                tvMonth.setText("上周获取积分记录(分)");

                            } else {
                                tvMonth.setText("上周获取时长记录(分钟)");

                            }
                            tvWeek.setVisibility(View.VISIBLE);
                            tvPreWeek.setVisibility(View.GONE);
                        } else {
                            if (type == 2) {
                                tvMonth.setText("本周获取积分记录(分)");

                            } else {
                                tvMonth.setText("本周获取时长记录(分钟)");

                            }
                            tvWeek.setVisibility(View.GONE);
                            tvPreWeek.setVisibility(View.VISIBLE);
                        }
                        // The chart ceiling is the day maximum plus 80, split into seven steps
                        // with integer division. Example: daily numbers 30, 120 and 45 give max
                        // 120 and setData(..., 200, 200 / 7 = 28, type).
                        int max = 0;
                        // The old week's points must be dropped first, because HelpView holds
                        // these same lists.
                        xRawDatas.clear();
                        yList.clear();
                        tvDayTime.setText(weekEntity.getAppendData().getSingleIntegral() + "");
                        tvAllTime.setText(weekEntity.getAppendData().getTotalIntegral() + "");
                        for (int i = 0; i < weekEntity.getAppendData().getDatas().size(); i++) {
                            if (weekEntity.getAppendData().getDatas().get(i).getNumber() > max) {
                                max = weekEntity.getAppendData().getDatas().get(i).getNumber();
                            }
                            yList.add(weekEntity.getAppendData().getDatas().get(i).getNumber() * 1.0);
                            xRawDatas.add(weekEntity.getAppendData().getDatas().get(i).getDay());
                        }
                        helpView.setData(yList, xRawDatas, max + 80, (max + 80) / 7, type);
                    } else {
                        if (tp == 1) {
                            GoToast.Toast(RankWeekPersonActivity.this, "本周" + weekEntity.getMessage());
                        } else {
                            GoToast.Toast(RankWeekPersonActivity.this, "上周" + weekEntity.getMessage());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Shows a loading dialog that the handler always closes, through either message 0 or message
     * 1.
     */
    public void getRank(int tp, String studentId) {
        showRequestDialog("加载更多信息...");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        // Falls back to an empty uid when none is stored; the request is still sent.
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("tp", tp + "")
                .addFormDataPart("stuid", studentId)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request;
        // Only type 2 goes to the points endpoint; both endpoints receive the same form fields.
        if (type != 2) {
            request = new Request.Builder().url(cookie.getShare().getString("hosturl", "") + "/Rank/StudyWeekLine")
                    .post(formBody)
                    .build();
            Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/StudyWeekLine?uid=" + uid + "&timestamp=" + timestamp + "&stuid=" + studentId + "&tp=" + this.tp);
        } else {
            request = new Request.Builder().url(cookie.getShare().getString("hosturl", "") + "/Rank/IntegralWeekLine")
                    .post(formBody)
                    .build();
            Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/IntegralWeekLine?uid=" + uid + "&timestamp=" + timestamp + "&stuid=" + studentId + "&tp=" + this.tp);
        }
        Call call = mOkHttpClient.newCall(request);

        // Both callbacks run on an OkHttp worker thread, so they only set weekEntity and post to
        // the handler.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read in full and parsed. An unreadable body or malformed JSON
                    // throws and is reported as message 0, and so does a null parse result.
                    weekEntity = JSON.parseObject(response.body().string(), WeekEntity.class);
                    handler.sendEmptyMessage(weekEntity == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * tv_mine_course and img_back both close the screen. The two week buttons set the tp field
     * before requesting, so the handler's labels match the week being loaded.
     */
    @OnClick({R.id.tv_week, R.id.tv_pre_week, R.id.img_back, R.id.tv_mine_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_course:
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_week:
                tp = 1;
                getRank(tp, studentId);
                break;
            case R.id.tv_pre_week:
                tp = 0;
                getRank(tp, studentId);
                break;
        }
    }
}
