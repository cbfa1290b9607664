/*
 * Builds the daily sign-in screen. On creation it shows a loading dialog, fetches the month's
 * sign-in calendar and the sign-in explanation text with POST form requests, and fills the date
 * view, the streak text, the sign button and a list of study plans. Every request carries uid, the
 * current millisecond timestamp and tk, the MD5 of uid followed by that timestamp, and reports
 * back by posting a numbered message to the shared handler on the main thread. Results are kept in
 * fields (dateEntry, isRepairSignEntry, baseYesterEntry, baseSignEntry, getSignExplain) that the
 * handler and the click paths read later. Signing today, or making up yesterday through an
 * eligibility check followed by the repair call, ends with a fresh calendar load.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.DateEntry;
import com.garlaria.cloudschool.entity.GetSignExplain;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.DateView;
import com.garlaria.cloudschool.view.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Description：签到页面
 */

public class SignActivity extends BaseActivity implements DateView.onDateViewClick {
    //顶部返回
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.rel_parent)
    RelativeLayout relParent;
    @BindView(R.id.date_view)
    DateView dateView;
    @BindView(R.id.tv_sign_times)
    TextView tvSignTimes;
    @BindView(R.id.tv_sign_dates)
    TextView tvSignDates;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.lv_date)
    MyListView lvDate;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    /**
     * year and month hold the current date with a 1-based month, because Calendar.MONTH counts
     * January as 0.
     */
    private int year;
    private int month;
    private DateEntry dateEntry;
    /**
     * This is the same list object handed to signAdapter, so initSignData refills it in place and
     * notifies the adapter instead of building a new one.
     */
    private List<DateEntry.AppendDataBean.StudyPlansBean> plansBeans;
    private SignAdapter signAdapter;
    private Cookie cookie;

    /**
     * Description：启动SignActivity
     * param：context 上下文对象
     *
     * @return: 没有返回值
     */
    public static void startSignActivity(Context context) {
        context.startActivity(new Intent(context, SignActivity.class));
    }
    /**
     * 淡入效果  持续 时间3000
     */
    public static void fadeIn(final View view) {
        // Calls the 700 ms alpha overload first. That overload returns early if the view is
        // already VISIBLE, so a repeat call during the 3000 ms window skips the animation but
        // still queues another fade-out.
        fadeIn(view,0.0f,1.0f,700);
        view.setEnabled(true);
        view.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread. After 3000 ms the view fades out.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOut(view);
            }
        },3000);
    }
    public static void fadeIn(View view, float start, float end, long duration) {
        // An already visible view is left alone, so a finished or running fade-in is not
        // restarted.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(start, end);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
    /**
     * Only a VISIBLE view is faded. It is disabled first so it stops taking clicks during the 700
     * ms fade.
     */
    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setEnabled(false);
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(700);
        view.startAnimation(animation);
        // Visibility becomes GONE right after the animation starts, so fadeIn's visibility check
        // treats the view as hidden from here on.
        view.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        cookie = new Cookie(this);
        // The handler closes this dialog when the calendar result (message 1) or any failure
        // (message 0) arrives.
        showRequestDialog("正在加载中...");
        initView();
        // getSignInfo only enqueues the request. Its reply is handled by the main-thread handler,
        // which cannot run until onCreate returns, so initData below still creates plansBeans and
        // the adapter before initSignData uses them.
        getSignInfo();
        initData();
        // The explanation request runs alongside the calendar request. If it fails, it also posts
        // message 0, so the reminder toast can appear a second time.
        getGetSignExplain();

    }

    /**
     * Description：初始化数据
     * param：没有参数值
     *
     * @return: 没有返回值
     */
    private void initData() {
        // Example: in March, Calendar.MONTH gives 2, so month is 3 and the label reads the year
        // followed by 年3月.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        tvSignDates.setText(year + "年" + month + "月");
        plansBeans = new ArrayList<>();
        signAdapter = new SignAdapter(plansBeans, this);
        lvDate.setAdapter(signAdapter);
    }

    /**
     * Description：初始化视图
     * param：没有参数值
     *
     * @return: 没有返回值
     */
    private void initView() {
        // Registers this activity to receive todayClick and yesterdayClick from the date view.
        dateView.setonDateViewClickListener(this);
        imgBack.setVisibility(View.VISIBLE);
        imgAdd.setVisibility(View.VISIBLE);
        tvName.setText("签到");
    }

    /**
     * Description：获取签到信息
     * param：没有参数值
     *
     * @return: 没有返回值
     */
    private void getSignInfo() {
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        // UserId is read with an empty-string default, so the request is still sent when no id is
        // stored, just with an empty uid.
        String uid = cookie.getShare().getString("UserId", "");
        // The form fields are uid, timestamp in milliseconds, and tk = MD5Util.MD5Encode(uid +
        // time). For uid "42" and time 123, the hashed input is "42123".
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/Calendar").post(requestBody)
                .build();
        // enqueue runs these callbacks on an OkHttp background thread. The result is therefore
        // only stored in a field, and the UI work is handed to the handler by message number.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception while reading or parsing the body becomes message 0 instead of
                    // escaping the callback.
                    String json = response.body().string();
                    // The parsed result replaces dateEntry before the message is sent. A null
                    // parse result maps to message 0, so case 1 does not receive a null dateEntry
                    // from this request.
                    dateEntry = JSON.parseObject(json, DateEntry.class);
                    handler.sendEmptyMessage(dateEntry == null ? 0 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Message codes: 0 is any failure, 1 calendar loaded, 4 repair eligibility answered, 5 repair
     * done, 6 today's sign done. getGetSignExplain posts 7, which no case matches. The handler is
     * created as a field initializer on the main thread, so it runs on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage runs first and reaches handleMessage, which is not overridden,
            // so all the real work is in the switch below.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(SignActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // ResultType 0 is treated as success throughout this screen. Any other value
                    // shows the server's message as a toast.
                    if (dateEntry.getResultType() == 0) {
                        initSignData();
                    } else {
                        GoToast.Toast(SignActivity.this, dateEntry.getMessage());
                    }
                    break;
                case 4:
                    // If a make-up is allowed, the flow goes on to the RepairSign call and leaves
                    // open the loading dialog from isyesterdaySign. It closes when the refreshed
                    // calendar arrives as message 1, or on a failure.
                    if (isRepairSignEntry.getResultType() == 0) {
                        yesterdaySign();
                    } else {
                        closeDialog();
                        GoToast.Toast(SignActivity.this, isRepairSignEntry.getMessage());
                    }
                    break;
                case 5:
                    if (baseYesterEntry.getResultType() == 0) {
                        // Once the make-up is done, the calendar is reloaded so the date view and
                        // streak text reflect it. The dialog stays up until that reload answers.
                        getSignInfo();
                    } else {
                        closeDialog();
                        GoToast.Toast(SignActivity.this, baseYesterEntry.getMessage());
                    }
                    break;
                case 6:
                    if (baseSignEntry.getResultType() == 0) {
                        // When today's sign succeeds, the calendar is reloaded and ll_point is
                        // shown for 3 seconds through fadeIn.
                        getSignInfo();
                        fadeIn(ll_point);
                    } else {
                        closeDialog();
                        GoToast.Toast(SignActivity.this, baseSignEntry.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Description：今天或者昨天的
     * param：
     *
     * @return: 没有返回值
     */
    private BaseEntry isRepairSignEntry;

    /**
     * First step of the make-up flow started by yesterdayClick. It opens the loading dialog and
     * asks /SignIn/IsRepairSign, and a parsed answer becomes message 4.
     */
    private void isyesterdaySign() {
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/IsRepairSign").post(requestBody)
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
                    String json = response.body().string();
                    isRepairSignEntry = JSON.parseObject(json, BaseEntry.class);
                    handler.sendEmptyMessage(isRepairSignEntry == null ? 0 : 4);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);

                }
            }
        });

    }

    /**
     * Description：今天或者昨天的
     * param：
     *
     * @return: 没有返回值
     */
    private BaseEntry baseYesterEntry;

    /**
     * Second step, reached only from handler case 4. It posts the same signed form to
     * /SignIn/RepairSign and reports message 5.
     */
    private void yesterdaySign() {
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/RepairSign").post(requestBody)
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
                    String json = response.body().string();
                    baseYesterEntry = JSON.parseObject(json, BaseEntry.class);
                    handler.sendEmptyMessage(baseYesterEntry == null ? 0 : 5);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);

                }
            }
        });
    }

    /**
     * Description：签到方法
     * param
     *
     * @return: 没有返回值
     */
    private BaseEntry baseSignEntry;

    /**
     * Posts today's sign to /SignIn/Sign and reports message 6. It is reached only from the
     * img_sign click, after the loaded calendar says today is not yet signed.
     */
    private void SignInSign() {
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/Sign").post(requestBody)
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
                    String json = response.body().string();
                    baseSignEntry = JSON.parseObject(json, BaseEntry.class);
                    handler.sendEmptyMessage(baseSignEntry == null ? 0 : 6);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void todayClick() {
        // Tapping today in the date view opens the share screen rather than signing. Signing is
        // done from img_sign.
        startShare();
    }

    @Override
    public void yesterdayClick() {
        // Tapping yesterday starts the two-request make-up flow that begins in isyesterdaySign.
        isyesterdaySign();
    }

    /**
     * Description：签到分享
     * param
     *
     * @return: 没有返回值
     */
    private void startShare() {
        ShareActivity.startShareActivity(this);
    }

    /**
     * Description：完成初始化
     * param
     *
     * @return: 没有返回值
     */
    private void initSignData() {
        // Runs only from handler case 1 after a ResultType of 0, and reads appendData without a
        // null check.
        dateView.setList(dateEntry.getAppendData().getCalendars());
        // Clears and refills the adapter's own list, then notifies it, so the ListView redraws
        // with the new plans.
        plansBeans.clear();
        plansBeans.addAll(dateEntry.getAppendData().getStudyPlans());
        signAdapter.notifyDataSetChanged();
        // todaySign == 1 marks today as already signed and shows the djqd2 image, otherwise djqd1.
        // onViewClicked uses the same flag to skip a second sign.
        if (dateEntry.getAppendData().getTodaySign() == 1) {
            imgSign.setImageResource(R.drawable.img_qd_btn_djqd2);
        } else {
            imgSign.setImageResource(R.drawable.img_qd_btn_djqd1);
        }
        // The streak line is built as HTML so that only the day count is colored #ff4f00 between
        // gray text. For continuityDay 5 it reads 已连续签到5天.
        String name = "<font color=\"#6f6f6f\">已连续签到</font><font color=\"#ff4f00\">" + dateEntry.getAppendData().getContinuityDay() + "</font><font color=\"#6f6f6f\">天</font>";
        tvSignTimes.setText(Html.fromHtml(name));
    }

    /**
     * List adapter over the study plans. It reads the list it was given on every call, so changes
     * to plansBeans show after notifyDataSetChanged.
     */
    private class SignAdapter extends BaseAdapter {
        private List<DateEntry.AppendDataBean.StudyPlansBean> studyPlansBeans;
        private Context context;

        public SignAdapter(List<DateEntry.AppendDataBean.StudyPlansBean> studyPlansBeans, Context context) {
            this.studyPlansBeans = studyPlansBeans;
            this.context = context;
        }

        @Override
        public int getCount() {
            return studyPlansBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return studyPlansBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are looked up once per inflated row and stored in the tag, so a recycled
            // convertView skips findViewById.
            PlanViewHoder planViewHoder = null;
            if (convertView == null) {
                planViewHoder = new PlanViewHoder();
                // Inflating with a null parent means the layout_ parameters on the row's root are
                // not applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_layout, null);
                planViewHoder.img_red_this = convertView.findViewById(R.id.img_red_this);
                planViewHoder.img_state = convertView.findViewById(R.id.img_state);
                planViewHoder.tv_plan_name = convertView.findViewById(R.id.tv_plan_name);
                planViewHoder.tv_plan_number = convertView.findViewById(R.id.tv_plan_number);
                planViewHoder.tv_plan_result = convertView.findViewById(R.id.tv_plan_result);
                planViewHoder.tv_plan_join = convertView.findViewById(R.id.tv_plan_join);
                convertView.setTag(planViewHoder);
            } else {
                planViewHoder = (PlanViewHoder) convertView.getTag();
            }
            planViewHoder.tv_plan_name.setText(studyPlansBeans.get(position).getTitle());
            planViewHoder.tv_plan_number.setText(studyPlansBeans.get(position).getChallengeCount() + "");
            // Only a plan with planStatus 10 and userStatus 1 gets the white "立即参与" button. Every
            // other combination gets the gray "查看详情" style from setGray.
            if (studyPlansBeans.get(position).getPlanStatus() == 10 && studyPlansBeans.get(position).getUserStatus() == 1) {
                planViewHoder.tv_plan_join.setBackgroundResource(R.drawable.img_qd_btn_an1);
                planViewHoder.tv_plan_join.setText("立即参与");
                planViewHoder.tv_plan_join.setTextColor(getResources().getColor(R.color.white));
            } else {
                setGray(planViewHoder.tv_plan_join);
            }
            // Recycled rows keep their earlier state, so the red marker and the text color are
            // reset here before the status checks below turn them on again.
            planViewHoder.img_red_this.setVisibility(View.GONE);
            planViewHoder.tv_plan_result.setTextColor(getResources().getColor(R.color.text_gray));
            // Example: planStatus 20 shows the same reward text, red marker and red color as 10.
            // Statuses 30 and 40 keep the gray color and show the ended or failed text.
            if (studyPlansBeans.get(position).getPlanStatus() == 10) {
                planViewHoder.tv_plan_result.setText("完成挑战瓜分奖励金");
                planViewHoder.img_red_this.setVisibility(View.VISIBLE);
                planViewHoder.tv_plan_result.setTextColor(getResources().getColor(R.color.text_red));
            } else if (studyPlansBeans.get(position).getPlanStatus() == 20) {
                planViewHoder.tv_plan_result.setText("完成挑战瓜分奖励金");
                planViewHoder.img_red_this.setVisibility(View.VISIBLE);
                planViewHoder.tv_plan_result.setTextColor(getResources().getColor(R.color.text_red));

            } else if (studyPlansBeans.get(position).getPlanStatus() == 30) {
                planViewHoder.tv_plan_result.setText("活动已结束");
            } else if (studyPlansBeans.get(position).getPlanStatus() == 40) {
                planViewHoder.tv_plan_result.setText("活动失败");
            }
            // img_state is hidden by default. It shows the failure badge for userStatus 30 and the
            // success badge for userStatus 20.
            planViewHoder.img_state.setVisibility(View.GONE);
            if (studyPlansBeans.get(position).getUserStatus() == 30) {
                planViewHoder.img_state.setVisibility(View.VISIBLE);
                planViewHoder.img_state.setImageResource(R.drawable.img_qd_bq_tzsb_s);
            } else if (studyPlansBeans.get(position).getUserStatus() == 20) {
                planViewHoder.img_state.setVisibility(View.VISIBLE);
                planViewHoder.img_state.setImageResource(R.drawable.img_qd_bq_tzcg);
            }
            // A new listener is set on each bind and captures this row's position. The detail
            // screen therefore gets the plan id, user status and title of the plan shown in the
            // row.
            planViewHoder.tv_plan_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignDetailActivity.startSignDetailActivity(context, studyPlansBeans.get(position).getPlanId(), studyPlansBeans.get(position).getUserStatus(), studyPlansBeans.get(position).getTitle());
                }
            });
            return convertView;


        }

        /**
         * Description：设置置灰
         * param
         *
         * @return: 没有返回值
         */
        private void setGray(TextView textView) {
            // The gray button style applies to every plan that misses the join rule checked in
            // getView.
            textView.setBackgroundResource(R.drawable.img_qd_btn_an2);
            textView.setText("查看详情");
            textView.setTextColor(getResources().getColor(R.color.text_gray));
        }

        private class PlanViewHoder {
            private ImageView img_red_this;
            private ImageView img_state;
            private TextView tv_plan_name;
            private TextView tv_plan_number;
            private TextView tv_plan_result;
            private TextView tv_plan_join;
        }
    }

    /**
     * A single click handler serves all three bound views, which are told apart by id.
     */
    @OnClick({R.id.img_back, R.id.img_sign, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_sign:
                // The sign button does nothing until a calendar load has succeeded. It also does
                // nothing when todaySign is 1, so an already signed day sends no request.
                if (dateEntry != null && dateEntry.getResultType() == 0) {
                    if (dateEntry.getAppendData().getTodaySign() == 1) {
                        // 已签到
                    } else {
                        SignInSign();
                    }
                }
                break;
            case R.id.img_add:
                // The explanation dialog is shown only after getGetSignExplain has stored a
                // successful result. Before that, a tap is ignored.
                if (getSignExplain != null && getSignExplain.getResultType() == 0) {
                    alertDialog_One_Button2(getSignExplain.getAppendData().getExplain());
                }
                break;
        }
    }

    /**
     * Description：获取到签到说明
     * param
     *
     * @return: 没有返回值
     */
    GetSignExplain getSignExplain;

    /**
     * Fetches the sign-in rules text from /Task/GetSignExplain. Unlike the other requests, it
     * reads UserId through getStringValue.
     */
    private void getGetSignExplain() {
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Task/GetSignExplain").post(requestBody)
                .build();
        // Logs the request as a query-string URL under the tag "TAG". The actual request is still
        // the multipart POST built above.
        Log.e("TAG", "===" + getHost() + "/Task/GetSignExplain?uid=" + uid + "&timestamp=" + time + "&tk=" + MD5Util.MD5Encode(uid + time));
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    getSignExplain = JSON.parseObject(json, GetSignExplain.class);
                    // Message 7 matches no handler case, so nothing on screen changes. The stored
                    // result is only read when img_add is tapped, and a null result counts as not
                    // loaded there.
                    handler.sendEmptyMessage(7);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }
}
