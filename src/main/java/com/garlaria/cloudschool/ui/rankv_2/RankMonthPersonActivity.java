/*
 * Shows one student's daily study totals for a month as a horizontal bar chart, with the month's
 * single-day best and overall total above it. onCreate reads the student and ranking type from the
 * Intent and calls getRank for last month. getRank posts a signed form request on an OkHttp
 * background thread, stores the parsed WeekEntity in weekEntity and signals handler. On the main
 * thread, handler sets the labels and totals and calls setXYdata, which configures the axes and
 * calls setData to fill the chart. tp and type are shared by every step: type picks the endpoint,
 * colors and wording, and tp picks the month and the label text.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.WeekEntity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 学生个人月度记录柱状图
 */
public class RankMonthPersonActivity extends BaseActivity implements OnChartValueSelectedListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_mine_course)
    TextView tvMineCourse;
    /**
     * Sent to the server as the month selector and read back by handler to choose labels, so it
     * must be updated before getRank is called, as onViewClicked does.
     */
    private int tp = 0;//0 上月   1 本月
    private Cookie cookie;
    private String name;//学生姓名
    private String head;//学生头像
    private String studentId;//学生id
    @BindView(R.id.hb_chat)
    HorizontalBarChart mHorizontalBarChart;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;

    /**
     * Written on the OkHttp callback thread and read on the main thread once handler receives
     * message 1; it is null until the first successful parse, and each reply replaces it.
     */
    private WeekEntity weekEntity;

    /**
     * @param context
     * @param stuid   学生id
     * @param type    0 时长排名 2积分排名
     * @param name
     * @param head
     */
    public static void startRankMonthPersonActivity(Context context, String stuid, int type, String name, String head) {
        // These extra keys must match the ones onCreate reads back; type is passed through
        // unchanged, and any value other than 2 is later treated as the duration ranking.
        Intent intent = new Intent(context, RankMonthPersonActivity.class);
        intent.putExtra("studentId", stuid);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private int type;//0 时长排名 2积分排名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_month_person);
        ButterKnife.bind(this);
        cookie = new Cookie(this);

        studentId = getIntent().getStringExtra("studentId");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        // A missing type extra defaults to 0, the duration ranking.
        type = getIntent().getIntExtra("type", 0);

        tvUsername.setText(name);
        Glide.with(this).load(head).into(cvHead);
        // The request runs asynchronously, so the restyling below is applied before the reply
        // reaches handler, and the tvMonth text set by a successful reply replaces the one set
        // here.
        getRank(tp, studentId);

        if (type == 2) {
            //积分排名
            imgIcon.setImageResource(R.drawable.img_phb_grbj2);
            tvDayTime.setTextColor(Color.parseColor("#5bc222"));
            tvAllTime.setTextColor(Color.parseColor("#5bc222"));
            tv01.setTextColor(Color.parseColor("#5bc222"));
            tv02.setTextColor(Color.parseColor("#5bc222"));

            tv01.setText("分");
            tv02.setText("分");

            tv03.setText("单日最高学习积分");
            tv04.setText("学习总积分");

            tvMonth.setText("上月看课积分(分)");
        }

    }

    /**
     * Created on the main thread without an explicit Looper, so its messages run on that thread,
     * and it is the only place views are updated after a request. Message 0 means a network, parse
     * or null-result failure; message 1 means weekEntity holds a parsed reply.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0://请求失败
                    closeDialog();
                    GoToast.Toast(RankMonthPersonActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1://请求成功
                    closeDialog();
                    // A reply with a nonzero result type only closes the dialog and leaves the
                    // previous labels and chart as they were.
                    if (weekEntity.getResultType() == 0) {//返回成功
                        if (tp == 1) {//当前是本月
                            if (type == 2) {
                                tvMonth.setText("本月获取积分记录(分)");
                            } else {
                                tvMonth.setText("本月获取时长记录(分钟)");
                            }
                            tvMineCourse.setText("查看上月记录");
                        } else {//当前是上月
                            if (type == 2) {
                                tvMonth.setText("上月获取积分记录(分)");
                            } else {
                                tvMonth.setText("上月获取时长记录(分钟)");
                            }
                            tvMineCourse.setText("查看本月记录");
                        }
                        // The duration and points rankings both show getSingleIntegral and
                        // getTotalIntegral; only the labels set in onCreate differ.
                        tvDayTime.setText("" + weekEntity.getAppendData().getSingleIntegral());
                        tvAllTime.setText("" + weekEntity.getAppendData().getTotalIntegral());

                        setXYdata();
                    }
                    break;
            }
        }
    };


    /**
     * With a spacing of 1, bars sit at x = 0, 1, 2 and so on, which are also the indexes
     * MyXFormatter uses; a width of 0.9 leaves a 0.1 gap between neighbouring bars.
     */
    float spaceForBar = 1f;//设置没个柱子的间隔
    float barWidth = 0.9f;//设置柱子的宽度
    /**
     * 设置图表
     */

    public void setXYdata() {

        mHorizontalBarChart.setOnChartValueSelectedListener(this);
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setDrawValueAboveBar(true);
        mHorizontalBarChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mHorizontalBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mHorizontalBarChart.setPinchZoom(false);
        mHorizontalBarChart.setDrawGridBackground(false);

        //设置xy轴
        List<String> strList = new ArrayList<>();
        // Reverses the server list so that label index j matches the bar that setData places at x
        // = j; for days [A, B, C] the labels become [C, B, A].
        for (int i = weekEntity.getAppendData().getDatas().size() - 1; i >= 0; i--) {
            strList.add(weekEntity.getAppendData().getDatas().get(i).getDay());
        }

        final XAxis xAxis = mHorizontalBarChart.getXAxis();
        xAxis.setValueFormatter(new MyXFormatter(strList));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(12f);
        // Granularity 1 keeps labels on whole positions, and the minimum of -0.5 leaves room for
        // the half-width of the bar at x = 0.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        // One label per returned day, so the count follows the size of the reply.
        xAxis.setLabelCount(weekEntity.getAppendData().getDatas().size());//设置标签显示个数


        YAxis leftAxis = mHorizontalBarChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        // Both value axes start at zero, so bar lengths are measured from zero.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(12f);
        YAxis rightAxis = mHorizontalBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);


        // setData must run after the formatter and axes are configured and before setFitBars and
        // animateY, which act on the data it installs.
        setData();
        mHorizontalBarChart.setFitBars(true); // make the x-axis fit exactly all bars
        mHorizontalBarChart.animateY(2500);

        Legend l = mHorizontalBarChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 获取月度数据  0 上月   1 本月
     */
    public void getRank(int period, String studentId) {
        // handler closes this dialog on both success and failure.
        showRequestDialog("加载更多信息...");


        OkHttpClient client = new OkHttpClient();

        // The same millisecond value is sent as timestamp and hashed together with the user id
        // into tk, so both fields come from a single reading.
        long time = System.currentTimeMillis();
        String userid = cookie.getShare().getString("UserId", "");

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", userid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tp", period + "")
                .addFormDataPart("stuid", studentId)
                .addFormDataPart("tk", MD5Util.MD5Encode(userid + time))
                .build();

        Request request = null;

        // The endpoint follows type: 2 requests points, and any other value requests study
        // duration.
        if (type != 2) {
            //时长
            request = new Request.Builder()
                    .url(cookie.getShare().getString("hosturl", "") + "/Rank/StudyMonthLine")
                    .post(requestBody)
                    .build();
        } else {
            //积分
            request = new Request.Builder()
                    .url(cookie.getShare().getString("hosturl", "") + "/Rank/IntegralMonthLine")
                    .post(requestBody)
                    .build();
        }

        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/IntegralMonthLine?uid=" +
                "" + userid + "&timestamp=" + time + "&stuid=" + studentId + "&tp=" + tp + "&tk=" + MD5Util.MD5Encode(userid + time));

        // Callbacks run off the main thread, so results are passed to handler as messages instead
        // of touching views here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    String responseData = response.body().string();
                    Log.e("TAG", "===" + responseData);
                    weekEntity = JSON.parseObject(responseData, WeekEntity.class);
                    // Any exception while reading or parsing, including a missing body, is
                    // reported as message 0, and so is a null parse result.
                    handler.sendEmptyMessage(weekEntity == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Selecting a bar or clearing the selection does nothing here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * 柱子上显示的数值（取整）
     */
    public class MonthlyIntegerYValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast truncates toward zero, so a value of 12.7 is drawn as 12.
            return "" + (int) value;
        }
    }

    /**
     * 设置x轴显示的值
     */
    public class MyXFormatter implements IAxisValueFormatter {

        private List<String> mValues;

        public MyXFormatter(List<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncating the axis position gives the index, so 1.0 maps to the second label;
            // positions outside the list get an empty label instead of an exception.
            int index = (int) value;
            return (index < 0 || index >= mValues.size()) ? "" : mValues.get(index);
        }
    }

    /**
     * 将接口数据封装为柱状图数据
     */
    public void setData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        int j = 0;
        // Walks the list backwards while j counts up, so with three days the last day is at x = 0
        // and the first at x = 2, which matches the labels built in setXYdata.
        for (int i = weekEntity.getAppendData().getDatas().size() - 1; i >= 0; i--) {
            float currentNumber = weekEntity.getAppendData().getDatas().get(i).getNumber();
            yVals1.add(new BarEntry(j * spaceForBar, currentNumber));

            j++;
        }

        BarDataSet set1;

        // If the chart already holds data, for example after switching months, the existing set is
        // refilled and the chart is told to recompute; color, formatter and width keep their first
        // values.
        if (mHorizontalBarChart.getData() != null && mHorizontalBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mHorizontalBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mHorizontalBarChart.getData().notifyDataChanged();
            mHorizontalBarChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new BarDataSet(yVals1, "学习记录");

            // The bar color follows type in the same way as the text colors in onCreate.
            if (type == 2) {
                //积分
                set1.setColor(getResources().getColor(R.color.text_green));
            } else {
                //时长
                set1.setColor(getResources().getColor(R.color.c1));
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            // create a data object with the datasets
            BarData data = new BarData(dataSets);

            data.setValueFormatter(new MonthlyIntegerYValueFormatter());
            data.setValueTextSize(10f);//设置字体大小
            data.setBarWidth(barWidth);//设置柱子的宽度

            // set data
            mHorizontalBarChart.setData(data);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_mine_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_mine_course:
                // tp is flipped before the request so handler labels the reply with the month just
                // requested; each click starts a new request.
                if (tp == 1) {
                    //切换到上月
                    tp = 0;
                    getRank(tp, studentId);
                } else {
                    //切换到本月
                    tp = 1;
                    getRank(tp, studentId);
                }
                break;
        }
    }
}
