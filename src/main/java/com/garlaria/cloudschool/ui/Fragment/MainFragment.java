/*
 * Home screen fragment: it shows a time-of-day greeting and weekday badge, a study-progress dial,
 * a streak line and a course panel, and launches the feature screens. It makes three kinds of
 * asynchronous OkHttp form posts: student home data, the current course, and joining a course.
 * Each callback runs on an OkHttp worker thread, stores the parsed result in a field, then sends
 * the handler a message code (0 failure, 1 target, 2 course, 3 join). The handler's looper then
 * updates the views. A separate DialTicker thread posts code 111 every 20 ms to step the dial
 * toward its target score.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.CourseEntity;
import com.garlaria.cloudschool.entity.GoCourse;
import com.garlaria.cloudschool.entity.TargetEntry;
import com.garlaria.cloudschool.ui.HistoryActivity;
import com.garlaria.cloudschool.ui.MessageListActivity;
import com.garlaria.cloudschool.ui.SignActivity;
import com.garlaria.cloudschool.ui.Task.TaskNowActivity;
import com.garlaria.cloudschool.ui.TvActivity;
import com.garlaria.cloudschool.ui.WatchOffLineListActivity;
import com.garlaria.cloudschool.ui.rankv_2.Rankv2Activity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.DialView;
import com.garlaria.cloudschool.view.TopShowView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *  首页
 */
public class MainFragment extends Fragment implements TopShowView.onMoveClickListener {

    /**
     * Views below are injected by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView. Outside that window they must not be touched, which is why the handler
     * returns early when getView() is null.
     */
    @BindView(R.id.dv)
    DialView dv;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_day_minutes)
    TextView tvDayMinutes;
    @BindView(R.id.tv_target_content)
    TextView tvTargetContent;
    @BindView(R.id.img_week)
    ImageView imgWeek;
    @BindView(R.id.img_time_icon)
    ImageView imgTimeIcon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.tsv_view)
    TopShowView tsvView;
    @BindView(R.id.b_lin)
    LinearLayout bLin;
    @BindView(R.id.lin_01)
    LinearLayout lin01;
    @BindView(R.id.lin_02)
    LinearLayout lin02;
    @BindView(R.id.lin_03)
    LinearLayout lin03;
    @BindView(R.id.lin_04)
    LinearLayout lin04;
    @BindView(R.id.lin_05)
    LinearLayout lin05;
    @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.img_upload)
    ImageView imgUpload;

    /**
     * Returned by ButterKnife.bind. It is kept so onDestroyView can release the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.rel_gold_fact)
    RelativeLayout relGoldFact;


    /**
     * These three response fields are written on OkHttp worker threads. They are read in the
     * handler only after the matching message code is sent, so each field is assigned before its
     * code is dispatched.
     */
    private TargetEntry targetEntry;
    private CourseEntity courseEntity;
    /**
     * Filled by StringData. mWay first holds the Calendar weekday digit and is then replaced by
     * the Chinese numeral used in the returned text.
     */
    private String mDay, mWay, mMonth, mYear;
    /**
     * Time-of-day bucket set by StringData: 1 for 06:00–11:59, 2 for 12:00–18:59, 0 otherwise. It
     * stays -1 until StringData has run.
     */
    private int mTime = -1;
    /**
     * Reads the shared preferences that hold RealName, UserId, Head and hosturl. Missing keys fall
     * back to an empty string everywhere in this class.
     */
    private Cookie cookie;
    private GoCourse goCourseResult;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.frgment_main_layout, null);
        // Binding must happen before any view field is used. StringData and the greeting code
        // below both depend on it.
        unbinder = ButterKnife.bind(this, view);
        cookie = new Cookie(getActivity());
        tvUsername.setText("Hi " + cookie.getShare().getString("RealName", "") + "同学");
        // Called for its side effects: it sets mTime and the weekday image. The returned text is
        // not used here.
        StringData();
        // Buckets 1 and 2 share the same icon and only the text differs. Bucket 0, which also
        // covers the initial -1, gets the other icon.
        if (mTime == 1) {
            tvTime.setText("上午好");
            imgTimeIcon.setBackgroundResource(R.drawable.img_shouy_yuel);
        } else if (mTime == 2) {
            tvTime.setText("下午好");
            imgTimeIcon.setBackgroundResource(R.drawable.img_shouy_yuel);
        } else {
            tvTime.setText("晚上好");
            imgTimeIcon.setBackgroundResource(R.drawable.img_shouy_taiy);
        }


        // Registers this fragment for the panel's move, single-course and start-all callbacks.
        tsvView.setMoveClickListener(this);
        // The course panel is fetched once per view creation, while the target data is refetched
        // on every resume.
        getCourse();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Slides the panel down by 210 dp. onMoveUpClick reverses it back to 0.
     */
    @Override
    public void onMoveDownClick() {
        setPositionDownAnim(tsvView);
    }

    @Override
    public void onMoveUpClick() {
        setPositionUpAnim(tsvView);
    }

    /**
     * Tapping a course in the panel posts a join request. A successful reply (handler code 3)
     * opens TvActivity.
     */
    @Override
    public void seeOneCourse(int CourseId) {
        goCourse(CourseId);
    }


    /**
     * Reads the user's name, id and head from preferences and combines them with url. It then
     * opens TvActivity with an intent that carries no extras.
     */
    @Override
    public void startAll(String url) {
        String realname = cookie.getShare().getString("RealName", "");
        String child = url + "YxUserId=" + cookie.getShare().getString("UserId", "") + "&YxUserName="
                + realname + "&YxUserNead=" + cookie.getShare().getString("Head", "");
        startActivity(new Intent(getContext(), TvActivity.class));
    }

    private void setPositionUpAnim(TopShowView view) {
        // Animates translationY from 210 dp back to 0 over one second. This pairs with
        // setPositionDownAnim, which uses the same distance in the opposite direction.
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationY", Utils.dp2px(getContext(), 210), 0);
        moveIn.setDuration(1000);
        moveIn.start();
    }

    private void setPositionDownAnim(TopShowView view) {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(view, "translationY", 0, Utils.dp2px(getContext(), 210));
        moveIn.setDuration(1000);
        moveIn.start();
    }

    @Override
    public void onResume() {
        // Refreshing on every resume keeps the dial, streak and red dot current after returning
        // from another screen.
        getTarget();
        super.onResume();
    }

    /**
     * * 更新时间的显示
     *
     * @return 日期与星期的文字
     */
    public String StringData() {
        // The fixed GMT+8 zone makes the date and greeting bucket independent of the device's own
        // time zone setting.
        Calendar mCal = Calendar.getInstance();
        mCal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        //获取年月日时分秒
        mYear = String.valueOf(mCal.get(Calendar.YEAR));
        //取出月份 增加一个月，防止出错
        mMonth = String.valueOf(mCal.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(mCal.get(Calendar.DATE));

        //获取周几,数字
        mWay = String.valueOf(mCal.get(Calendar.DAY_OF_WEEK));
        int hour =mCal.get(Calendar.HOUR_OF_DAY);
        Log.e("AAA","hour = "+hour);

        // Example: hour 18 falls in bucket 2 because the upper bound is inclusive, while hour 19
        // and hour 5 both fall in 0.
        if(hour>=6&&hour<12) {
            mTime = 1;
        }else if(hour>=12&&hour<=18) {
            mTime = 2;
        }else{
            mTime = 0;
        }
        Log.e("AAA","mTime = "+mTime);
        // Each branch sets both the weekday image and the numeral. Since DAY_OF_WEEK is always
        // 1–7, exactly one branch runs.
        if ("1".equals(mWay)) {
            mWay = "天";
            imgWeek.setBackgroundResource(R.drawable.img_shouy_img_shouy_bjqi);
        } else if ("2".equals(mWay)) {
            imgWeek.setBackgroundResource(R.drawable.img_shouy_bjyi);
            mWay = "一";
        } else if ("3".equals(mWay)) {
            imgWeek.setBackgroundResource(R.drawable.img_shouy_bjer);
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
            imgWeek.setBackgroundResource(R.drawable.img_shouy_bjsan);
        } else if ("5".equals(mWay)) {
            mWay = "四";
            imgWeek.setBackgroundResource(R.drawable.img_shouy_bjsir);
        } else if ("6".equals(mWay)) {
            imgWeek.setBackgroundResource(R.drawable.img_shouy_bjwu);
            mWay = "五";
        } else if ("7".equals(mWay)) {
            imgWeek.setBackgroundResource(R.drawable.img_shouy_bjliu);
            mWay = "六";
        }
        // The result has the form year年month月day日 followed by 星期 and the numeral, with no zero
        // padding.
        return mYear + "年" + mMonth + "月" + mDay + "日 " + " 星期" + mWay;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes a running DialTicker leave its loop, so it stops posting 111
        // once the views are gone.
        dialAnimating = false;
        unbinder.unbind();
    }

    /**
     * Each tile logs a label, records an analytics event id and starts its screen through that
     * activity's static starter.
     */
    @OnClick({R.id.lin_01, R.id.lin_02, R.id.lin_03, R.id.lin_04, R.id.lin_05, R.id.img_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_01://  排名
                LogUtil.log("首页-排名");
                MobclickAgent.onEvent(getActivity(), "click2");
                Rankv2Activity.startRankv2Activity(getContext());
                break;
            case R.id.lin_02://   消息
                LogUtil.log("首页-消息");
                MobclickAgent.onEvent(getActivity(), "click6");
                MessageListActivity.startMessageListActivity(getContext());
                break;
            case R.id.lin_03://  记录
                LogUtil.log("首页-记录-播放视频页");
                MobclickAgent.onEvent(getActivity(), "click8");
                HistoryActivity.startHistoryActivity(getContext());
                break;
            case R.id.lin_04://  目标
                LogUtil.log("首页-目标");
                MobclickAgent.onEvent(getActivity(), "click22");
                SignActivity.startSignActivity(getContext());
                break;
            case R.id.lin_05://  任务
                LogUtil.log("首页-任务");
                MobclickAgent.onEvent(getActivity(), "newclick02");
                TaskNowActivity.startTaskNowActivity(getContext());
                break;
            // The upload icon only logs and opens the offline watch list. It records no analytics
            // event.
            case R.id.img_upload:
                LogUtil.log("手动上报日志");
                WatchOffLineListActivity.startWatchOffLineListActivity(getContext());
                break;
        }
    }

    //获取目标以及其他数据
    private void getTarget() {
        // A new client is built per request, so no connection pool is shared between calls.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long currentTimeMillis = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        // tk is the MD5 of uid concatenated with the millisecond timestamp sent in the same form,
        // so both must use the same currentTimeMillis value.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", "" + currentTimeMillis)
                .addFormDataPart("tk", MD5Util.MD5Encode((uid + currentTimeMillis))).build();
        // The base URL comes from the hosturl preference. If it is empty, the URL is just the
        // path.
        Request request = new Request
                .Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Common/V2StudentHome").post(requestBody)
                .build();
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Common/V2StudentHome?" + "uid=" + uid + "&timestamp=" + currentTimeMillis + "&tk=" + MD5Util.MD5Encode((uid + currentTimeMillis)));

        // enqueue returns immediately and the callbacks run off the main thread. Views are
        // therefore never touched here, only handler messages are sent.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Both a parse failure and a body read error fall into the catch and are
                    // reported as code 0, the same as a network failure.
                    targetEntry = JSON.parseObject(response.body().string(), TargetEntry.class);
                    handler.sendEmptyMessage(1);

                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }

        });
    }

    /**
     * All view updates run in dispatchMessage on the handler's looper. super.dispatchMessage is
     * called first, and the switch below then does the real work.
     */
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Network replies and dial ticks can arrive after onDestroyView. Without this check,
            // the bound views would be null.
            if (getView() == null) return;//界面已销毁，不再更新
            switch (msg.what) {
                case 0:
                    GoToast.Toast(getContext(), getResources().getString(R.string.remind));
                    break;
                case 1://  获取目标数据
                    // A ResultType of 0 marks success. Any other value shows the server's message
                    // as a toast.
                    if (targetEntry.getResultType() == 0) {
                        try {
                            // RedDot 0 selects the plain task icon. Any other value selects the
                            // icon variant with the dot, drawn above the tv_04 text.
                            if (targetEntry.getAppendData().getRedDot() == 0) {
                                Log.e("AAA", "  == 0 Hd");
                                Drawable drawable = getResources().getDrawable(R.drawable.img_shouy_renwu);
                                tv_04.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            } else {
                                Log.e("AAA", " -Hd");
                                Drawable drawable = getResources().getDrawable(R.drawable.img_shouy_renwu_hd);
                                tv_04.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            }
                            tvTargetContent.setText(targetEntry.getAppendData().getSystemWord());
                            // No study time today pins the dial at its base of 350. Otherwise a
                            // ticker animates it up to targetScore.
                            if (targetEntry.getAppendData().getDayStudyTime() == 0) {
                                dv.setmCreditScore(350);
                            } else {
                                if (targetEntry.getAppendData().getCompletion() == 100) {
                                    targetScore = 950;
                                    dialAnimating = true;
                                    new Thread(new DialTicker()).start();
                                } else {
                                    // Completion maps linearly onto 350–950. Example: completion
                                    // 40 gives rate 0.4 and a target of 350 + 0.4 × 600 = 590.
                                    double completionRate = (targetEntry.getAppendData().getCompletion() * 1.0) / 100;
                                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                                    String format = decimalFormat.format(completionRate * 100);
                                    targetScore = 350 + completionRate * 600;
                                    dialAnimating = true;
                                    new Thread(new DialTicker()).start();
                                }
                            }
                            // Minutes and streak days are shown even when the dial is pinned. The
                            // streak number is coloured through an HTML font tag.
                            tvDayMinutes.setText(targetEntry.getAppendData().getDayStudyTime() + "");
                            String continuousDaysHtml = "连续学习了<font color='#ff9e4f'>" + targetEntry.getAppendData().getContinuousDays() + "</font>天";
                            tvIntroduce.setText(Html.fromHtml(continuousDaysHtml));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        GoToast.Toast(getActivity(), targetEntry.getMessage());
                    }

                    break;
                case 2:
                    //    获取课程信息
                    if (courseEntity.getResultType() == 0) {
                        if (courseEntity.getAppendData().getItems().size() > 0) {
                            tsvView.setData(true, courseEntity.getAppendData().getItems().get(0));
                        } else {
                            tsvView.setData(false, null);
                        }
                    } else {
                        tsvView.setData(false, null);
                    }
                    break;
                case 3:
                    // On a successful join, TvActivity is started with no extras. Otherwise the
                    // server's message is shown.
                    if (goCourseResult.getResultType() == 0) {
                        Intent intent = new Intent(getContext(), TvActivity.class);
                        startActivity(intent);
                    } else {
                        GoToast.Toast(getContext(), goCourseResult.getMessage());
                    }
                    break;

                case 111:
                    //  二十毫秒为一次
                    try {
                        // Each tick raises the dial by one point. Example: moving from 350 to 590
                        // takes 240 ticks, about 4.8 s at 20 ms. Once dialScore reaches
                        // targetScore, the flag is cleared and the dial is set to the target
                        // truncated to int.
                        if (dialScore < targetScore) {
                            dialScore++;
                            if (dv != null) {
                                dv.setmCreditScore(dialScore);
                            }
                        } else {
                            if (dv != null) {
                                dialAnimating = false;
                                dv.setmCreditScore((int) targetScore);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Written on the main thread and read by the ticker thread. volatile makes the ticker see the
     * change when its loop condition is checked.
     */
    volatile boolean dialAnimating = false;
    /**
     * Dial end value computed in handler case 1. It can be fractional, which is why the final set
     * casts it to int.
     */
    double targetScore = 0;
    /**
     * Current animated dial value. It starts at the dial base of 350 and only ever increases.
     */
    int dialScore = 350;

    /**
     * Background loop that paces the dial animation. It only posts messages and never touches
     * views, leaving each step to the handler.
     */
    public class DialTicker implements Runnable {
        @Override
        public void run() {
            while (dialAnimating) {
                try {
                    // Sleeping before each post sets the 20 ms step. The loop ends at the first
                    // check after dialAnimating turns false.
                    Thread.sleep(20);
                    Message message = new Message();
                    message.what = 111;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取课程信息
     */
    private void getCourse() {
        // Requests the course list with IsToDay set to "2" from the fixed RequestUrl.FDWCourse
        // address. The reply becomes handler code 2, and failures become code 0.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("IsToDay", "2")
                .build();
        Request request = new Request
                .Builder()
                .url(RequestUrl.FDWCourse).post(requestBody)
                .build();
        Log.e("TAG", "print===" + RequestUrl.FDWCourse);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    courseEntity = JSON.parseObject(response.body().string(), CourseEntity.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }

        });
    }

    /**
     * Posts the user's id, name and head from preferences along with the chosen course id. The
     * parsed reply is stored in goCourseResult before code 3 is sent, so the handler reads the new
     * value.
     */
    private void goCourse(int courseId) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String realname = cookie.getShare().getString("RealName", "");
        String userid = cookie.getShare().getString("UserId", "");
        String userhead = cookie.getShare().getString("Head", "");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("YxUserId", userid)
                .addFormDataPart("YxUserName", realname)
                .addFormDataPart("CourseId", courseId + "")
                .addFormDataPart("YxUserHead", userhead)
                .build();
        Request request = new Request
                .Builder()
                .url(RequestUrl.FDWCourse_Go).post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    goCourseResult = JSON.parseObject(response.body().string(), GoCourse.class);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }

        });

    }
}
