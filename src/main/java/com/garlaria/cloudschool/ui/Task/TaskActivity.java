/*
 * Lists the user's tasks under two tabs, in progress and history. chooseTab highlights the chosen
 * tab, empties the list and calls getTask, which posts a signed form request to the endpoint for
 * that tab. The OkHttp callback parses either reply into TaskHistoryTask and posts message 1, or 0
 * on failure. The handler then refills taskList and notifies the adapter on the main thread.
 * onCreate opens on the in-progress tab.
 */
package com.garlaria.cloudschool.ui.Task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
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
 * 我的任务：进行中的任务 / 历史任务
 */
public class TaskActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private TextView tv_underway;
    private TextView tv_history;
    private ListView lv_data;

    /**
     * Rows for the current tab. The list is handed to TaskHistoryAdapter and cleared on every tab
     * switch.
     */
    private List<TaskHistoryTask.AppendDataBean> taskList;
    private TaskHistoryAdapter adapter;
    /**
     * Parsed reply, written by the callback thread before message 1. Both tabs use this one type
     * because their rows have the same fields.
     */
    private TaskHistoryTask taskHistoryTask;

    public static void startTaskActivity(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bound to the main Looper because it is created during construction on the main thread. Views
     * are only touched inside this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(TaskActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // resultType 0 refills the rows. Any other value shows the server message and
                    // leaves the list empty, as chooseTab left it.
                    if (taskHistoryTask.getResultType() == 0) {
                        taskList.clear();
                        taskList.addAll(taskHistoryTask.getAppendData());
                        adapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(TaskActivity.this, taskHistoryTask.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        tv_underway = findViewById(R.id.tv_underway);
        tv_history = findViewById(R.id.tv_history);
        lv_data = findViewById(R.id.lv_data);

        tv_name.setText("我的任务");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        taskList = new ArrayList<>();
        adapter = new TaskHistoryAdapter(taskList, this);
        lv_data.setAdapter(adapter);

        tv_underway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTab(1);
            }
        });
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTab(2);
            }
        });
        // Selecting tab 1 here both sets the initial label colours and triggers the first load.
        chooseTab(1);
    }

    /**
     * type 1 turns the in-progress label green and the history label gray; type 2 does the
     * reverse. Clearing and notifying before the request keeps the previous tab's rows from
     * showing while the new ones load.
     */
    private void chooseTab(int type) {
        tv_underway.setTextColor(getResources().getColor(type == 1 ? R.color.text_green : R.color.text_gray));
        tv_history.setTextColor(getResources().getColor(type == 2 ? R.color.text_green : R.color.text_gray));
        taskList.clear();
        adapter.notifyDataSetChanged();
        getTask(type);
    }

    /**
     * type 1 进行中的任务，2 历史任务
     */
    private void getTask(final int type) {
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // tk is MD5Util.MD5Encode of uid followed by the timestamp digits sent alongside it. For
        // example, uid "7" at time 123 signs "7123".
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        // Only type 1 selects UnderwayTask; every other value, including 2, requests HistoryTask.
        Request request = new Request.Builder()
                .url(getHost() + (type == 1 ? "/Task/UnderwayTask" : "/Task/HistoryTask"))
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp worker thread. They only store the result and post to
        // handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    //进行中的任务与历史任务字段相同，用同一种行数据
                    taskHistoryTask = JSON.parseObject(response.body().string(), TaskHistoryTask.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // Errors reading the body or parsing the JSON are reported through the same
                    // generic reminder as a failed request.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
}
