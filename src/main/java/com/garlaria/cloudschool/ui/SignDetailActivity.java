/*
 * Shows the detail screen for one sign-in plan and picks a finished or an unfinished view from the
 * state extra when the screen is created. Each branch posts a signed form to its own endpoint with
 * OkHttp and parses the reply with fastjson into a shared field. It then signals the main-thread
 * handler with a code: 0 for any failure, 1 for the unfinished detail and 2 for the finished
 * record. The handler closes the loading dialog and fills the views, and for a finished plan it
 * also builds a list adapter of daily sign results. Callers must start the screen through
 * startSignDetailActivity so the extras it reads are present.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.PlanEntry;
import com.garlaria.cloudschool.entity.PlanFinishEntry;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describetion：挑战详情
 */


public class SignDetailActivity extends BaseActivity {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and must not be private,
     * because the binding class writes them directly; they are null before binding and after
     * unbind.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rel_price)
    RelativeLayout relPrice;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.rel_un_finish)
    RelativeLayout relUnFinish;
    @BindView(R.id.img_money_record)
    ImageView imgMoneyRecord;
    @BindView(R.id.tv_change_money)
    TextView tvChangeMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rel_head)
    RelativeLayout relHead;
    @BindView(R.id.lv_sign_record)
    ListView lvSignRecord;
    @BindView(R.id.rel_sign_finish)
    RelativeLayout relSignFinish;
    @BindView(R.id.tv_join_number)
    TextView tvJoinNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_plan_state)
    ImageView imgPlanState;
    @BindView(R.id.img_all_back)
    ImageView imgAllBack;

    /**
     * Gives access to the shared preferences that hold UserId for every request, so it is created
     * in onCreate before initView starts a request.
     */
    private Cookie cookie;

    /**
     * Both values come from the launch intent, and a missing extra reads as 0, which takes the
     * unfinished branch and requests plan 0.
     */
    private int planId;
    private int state;

    /**
     * Each is written on the OkHttp callback thread and then read by the handler on the main
     * thread once its message arrives; the handler reads a field only for its own message code.
     */
    private PlanEntry getBaseEntryIsSign;
    private PlanFinishEntry finishEntry;

    /**
     * Packs the three extras under the keys that onCreate and initView read back: planId goes into
     * the request, state picks the branch, and name is only shown in the title.
     */
    public static void startSignDetailActivity(Context context, int planId, int state, String name) {
        Intent intent = new Intent(context, SignDetailActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("state", state);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups would fail.
        setContentView(R.layout.activity_sign_detail);
        ButterKnife.bind(this);

        cookie = new Cookie(this);

        planId = getIntent().getIntExtra("planId", 0);
        state = getIntent().getIntExtra("state", 0);

        // initView reads state, so both extras must already be stored.
        initView();

    }

    /**
     * Only one of the two panels is made visible. The request starts before its panel has data, so
     * the views keep their layout defaults until the handler fills them.
     */
    private void initView() {
        imgBack.setVisibility(View.VISIBLE);
        tvName.setText(getIntent().getStringExtra("name"));

        // Example: state 20 shows the finished panel with the first image pair, 30 shows it with
        // the second pair, and any other value, such as 0 or 10, sends the unfinished request
        // instead.
        if (state == 20 || state == 30) {//检查是否已完成挑战
            getFinishDetail();
            relSignFinish.setVisibility(View.VISIBLE);
            if (state == 20) {
                imgPlanState.setImageResource(R.drawable.img_qd_bq_tzcg);
                imgAllBack.setImageResource(R.drawable.img_qd_wdzj_pic_tzcg);
            } else {
                imgAllBack.setImageResource(R.drawable.img_qd_wdzj_pic_tzsb);
                imgPlanState.setImageResource(R.drawable.img_qd_bq_tzsb);
            }

        } else {
            getUnFinishDetail();
            relUnFinish.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One method handles all three clicks, dispatched by view id; the binding class routes each
     * listener here.
     */
    @OnClick({R.id.img_back, R.id.btn_sign, R.id.img_money_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_sign:
                break;
            case R.id.img_money_record:
                SignMoneyRecordActivity.startSignMoneyRecordActivity(SignDetailActivity.this);
                break;
        }
    }

    /**
     * The handler is created on the main thread, so its messages are dispatched on the UI looper,
     * which lets views be updated from results posted by OkHttp callbacks; super runs first so the
     * normal handleMessage path still happens.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Shared error path for a network failure, a read or parse exception, or a null
                // parse; every path closes the loading dialog.
                case 0:
                    closeDialog();
                    GoToast.Toast(SignDetailActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // ResultType 0 is the only value treated as success; any other shows the
                    // server's message instead of filling views.
                    if (getBaseEntryIsSign.getResultType() == 0) {
                        // Concatenating with a string turns the number into text, so setText
                        // receives a CharSequence and never treats the value as a resource id.
                        tvPrice.setText(getBaseEntryIsSign.getAppendData().getTotalAmount() + "");
                        tvJoinNumber.setText("当前参与人数" + getBaseEntryIsSign.getAppendData().getChallengeCount() + "人");
                        tvContent.setText(getBaseEntryIsSign.getAppendData().getPlanContent());
                        // The button follows two flags. Paid with IsSign 1 gives an orange sign
                        // prompt, and paid with any other IsSign gives a gray signed-today label.
                        // Unpaid puts PlanAmount into the pay prompt, for example 10 placed
                        // between the two text parts.
                        if (getBaseEntryIsSign.getAppendData().getIsPay() == 1) {//已经支付了
                            if (getBaseEntryIsSign.getAppendData().getIsSign() == 1) {//正在打卡
                                btnSign.setText("立即打卡");
                                btnSign.setBackgroundResource(R.drawable.bgd_relatly_orange_line);
                            } else {
                                btnSign.setText("今日已打卡");
                                btnSign.setBackgroundResource(R.drawable.bgd_relatly_gray2_line);
                            }
                        } else {
                            btnSign.setText("支付" + getBaseEntryIsSign.getAppendData().getPlanAmount() + "元参与挑战");
                            btnSign.setBackgroundResource(R.drawable.bgd_relatly_orange_line);
                        }

                    } else {
                        GoToast.Toast(SignDetailActivity.this, getBaseEntryIsSign.getMessage());
                    }
                    break;

                case 2:
                    closeDialog();
                    if (finishEntry.getResultType() == 0) {

                        tvChangeMoney.setText(finishEntry.getAppendData().getPlanAmount() + "");
                        tvAllMoney.setText(finishEntry.getAppendData().getTotalAmount() + "");
                        tvDay.setText(finishEntry.getAppendData().getSignDay() + "");

                        // A new adapter is built for each finished reply, and the calendar list is
                        // passed through unchanged, so its order is the display order.
                        SignAdapter adapter = new SignAdapter(finishEntry.getAppendData().getCalendars(), SignDetailActivity.this);
                        lvSignRecord.setAdapter(adapter);

                    } else {
                        GoToast.Toast(SignDetailActivity.this, finishEntry.getMessage());
                    }
                    break;


            }
        }
    };

    /**
     * Sends the form for the unfinished detail. The fields are uid from preferences (empty if none
     * is stored), the current millisecond timestamp, PlanId, and tk, which is the MD5 of uid
     * followed by the timestamp digits. For example, uid 42 at 1700000000000 hashes the text
     * 421700000000000.
     */
    private void getUnFinishDetail() {
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("PlanId", planId + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/PayOrSign")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the callback off the main thread, so results are passed through the handler
        // instead of touching views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String str = response.body().string();
                    getBaseEntryIsSign = JSON.parseObject(str, PlanEntry.class);
                    // A null parse maps to code 0 like an exception, so the dialog is closed on
                    // every outcome.
                    handler.sendEmptyMessage(getBaseEntryIsSign == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }


    /**
     * Builds the same signed form as getUnFinishDetail and differs only in the endpoint, the field
     * it writes (finishEntry) and the success code it sends (2).
     */
    private void getFinishDetail() {
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("PlanId", planId + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/MyRecord")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String str = response.body().string();
                    finishEntry = JSON.parseObject(str, PlanFinishEntry.class);
                    handler.sendEmptyMessage(finishEntry == null ? 0 : 2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });

    }

    public void payWeixin() {
        PayReq req = new PayReq();

    }


    /**
     * Shows one row per calendar day of the finished record; the item id is simply the position.
     */
    private class SignAdapter extends BaseAdapter {

        private List<PlanFinishEntry.AppendDataBean.CalendarsBean> list;
        private Context context;

        public SignAdapter(List<PlanFinishEntry.AppendDataBean.CalendarsBean> list, Context context) {
            this.list = list;
            this.context = context;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PlanViewHoder hoder = null;
            // Rows are inflated once and reused through the tag holder, so findViewById runs only
            // for a newly inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_plan_finish_layout, null);
                hoder = new PlanViewHoder();
                hoder.tv_date = convertView.findViewById(R.id.tv_date);
                hoder.tv_sign_state = convertView.findViewById(R.id.tv_sign_state);
                hoder.tv_sign_time = convertView.findViewById(R.id.tv_sign_time);
                convertView.setTag(hoder);

            } else {
                hoder = (PlanViewHoder) convertView.getTag();
            }
            hoder.tv_date.setText(list.get(position).getDate());
            // The color is reset to green on every bind, because a recycled row may still be red
            // from an earlier failed day. Sign 1 keeps the row green and any other value turns it
            // red.
            hoder.tv_sign_state.setTextColor(getResources().getColor(R.color.text_green));
            if (list.get(position).getSign() == 1) {
                hoder.tv_sign_state.setText("打卡成功");
            } else {
                hoder.tv_sign_state.setTextColor(getResources().getColor(R.color.text_red));
                hoder.tv_sign_state.setText("打卡失败");
            }
            hoder.tv_sign_time.setText(list.get(position).getTime());

            return convertView;
        }


        /**
         * Holds the three text views of one row and is stored as that row's tag.
         */
        private class PlanViewHoder {

            private TextView tv_date;
            private TextView tv_sign_state;
            private TextView tv_sign_time;
        }

    }


}
