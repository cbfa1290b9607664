/*
 * Shows the signed-in user's challenge fund records as a list. onCreate sets up the title bar and
 * an empty list bound to RecordAdapter, then getData posts a form request that OkHttp runs on a
 * background thread. The callback stores the parsed MoneyRecordEntry in a field and sends message
 * 1, or sends message 0 on a network or parse failure. The handler runs on the main thread: it
 * closes the loading dialog and then either replaces dataList and refreshes the adapter, or shows
 * a toast. dataList is shared by the handler and the adapter, and it is only changed on the main
 * thread.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.MoneyRecordEntry;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 挑战资金记录
 */
public class SignMoneyRecordActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private ListView lv_data;

    /**
     * Rows read directly by RecordAdapter; on each successful load the whole list is replaced.
     */
    private List<MoneyRecordEntry.AppendDataBean> dataList;
    private RecordAdapter adapter;
    /**
     * Written by the OkHttp callback thread just before it sends message 1, and read by the
     * handler afterwards on the main thread.
     */
    private MoneyRecordEntry moneyRecordEntry;

    public static void startSignMoneyRecordActivity(Context context) {
        Intent intent = new Intent(context, SignMoneyRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created while the activity is constructed on the main thread, so this no-arg Handler binds
     * to the main Looper and every case below runs where views may be touched. what 0 means the
     * request or the parsing failed; what 1 means moneyRecordEntry holds a parsed reply.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(SignMoneyRecordActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // resultType 0 is treated as success. Any other value shows the server's
                    // message and leaves the current rows as they are.
                    if (moneyRecordEntry.getResultType() == 0) {
                        dataList.clear();
                        dataList.addAll(moneyRecordEntry.getAppendData());
                        // Needed because the adapter reads dataList directly; without it the
                        // ListView keeps drawing the old row count.
                        adapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(SignMoneyRecordActivity.this, moneyRecordEntry.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        lv_data = findViewById(R.id.lv_data);

        tv_name.setText("资金记录");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before getData so the handler always finds a list and an adapter to update.
        dataList = new ArrayList<>();
        adapter = new RecordAdapter();
        lv_data.setAdapter(adapter);
        getData();
    }

    /**
     * The loading dialog shown here is closed by both handler cases, so every path through the
     * callback must send exactly one message.
     */
    private void getData() {
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // tk is MD5Util.MD5Encode applied to uid followed by the timestamp digits. For example,
        // uid "42" at time 1000 signs "421000". The same time value goes in the timestamp field,
        // so the two always match.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/SignIn/MoneyRecord")
                .post(requestBody)
                .build();
        // enqueue returns at once. onFailure and onResponse run on OkHttp's worker thread, so they
        // only store data and post to handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception while reading the body or parsing the JSON falls into the
                    // catch and is reported like a network failure.
                    moneyRecordEntry = JSON.parseObject(response.body().string(), MoneyRecordEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only when convertView is null is a new row inflated and its three TextViews cached
            // in the tag. Recycled rows reuse the cached views and are simply rebound to the row
            // at this position.
            ViewHoder hoder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SignMoneyRecordActivity.this).inflate(R.layout.item_text_row_layout, null);
                hoder = new ViewHoder();
                hoder.tv_plan_name = convertView.findViewById(R.id.tv_01);
                hoder.tv_amount = convertView.findViewById(R.id.tv_02);
                hoder.tv_date = convertView.findViewById(R.id.tv_03);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }
            MoneyRecordEntry.AppendDataBean dataBean = dataList.get(position);
            hoder.tv_plan_name.setText(dataBean.getPlanName());
            // The amount is concatenated with the yuan suffix, so an amount of 20 shows as "20元".
            hoder.tv_amount.setText(dataBean.getAmount() + "元");
            hoder.tv_date.setText(dataBean.getDateStr());
            return convertView;
        }

        private class ViewHoder {
            private TextView tv_plan_name;
            private TextView tv_amount;
            private TextView tv_date;
        }
    }
}
