/*
 * Shows the watch records stored on the device as a list grouped by day, with a total watch time,
 * and uploads them to the server when the user asks. onCreate binds the views, sets the header
 * texts, then calls initData. initData reads every WatchVideoEntry row through greenDAO, builds
 * one WatchListParent per day and fills the ExpandableListView. A click on the upload row
 * serializes the loaded rows and posts them with OkHttp. The reply comes back through the handler,
 * which deletes the local rows when the server reports success and reruns initData, so the screen
 * then shows its empty state.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.MyApplication;
import com.google.gson.Gson;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.adapter.EpvWatchListAdapter;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.WatchListParent;
import com.garlaria.cloudschool.entity.WatchVideoEntry;
import com.garlaria.cloudschool.entity.sortClass;
import com.garlaria.cloudschool.greendaodemo.dao.WatchVideoEntryDao;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.NetworkHelper;
import com.garlaria.cloudschool.util.SystemUtil;
import com.garlaria.cloudschool.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 观看离线日志
 */

public class WatchOffLineListActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.epv_watch_data)
    ExpandableListView epvWatchData;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.lin_remind)
    LinearLayout linRemind;
    /**
     * One group per distinct day found in list, in the order produced by the sort in initData; a
     * fresh list is built on every initData call.
     */
    private List<WatchListParent> listParents;
    private WatchVideoEntryDao watchVideoEntryDao;
    private List<WatchVideoEntry> watchVideoEntryList_child;
    /**
     * Scratch values used only by initData's grouping loop; both are reset for every record before
     * use.
     */
    private boolean check_has_flag;
    private String has_new_date = "";
    /**
     * Rows from the most recent load; the upload sends exactly these rows, not any written to the
     * table after they were loaded.
     */
    private List<WatchVideoEntry> list;
    private BaseEntry baseEntry_upload;

    /**
     * Needs no extras; the screen loads everything it shows from the local table.
     */
    public static void startWatchOffLineListActivity(Context context) {
        Intent intent = new Intent(context, WatchOffLineListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_off_line_list);
        // Binding must happen before initView and initData, because both write to the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Builds the day groups in three passes over list: a sum of all watch times, a pass that
     * collects distinct day keys, and a per-day pass that fills each group's children and total.
     */
    private void initData() {
        listParents = new ArrayList<>();
        watchVideoEntryDao = MyApplication.getInstance().getDaoSession().getWatchVideoEntryDao();
        list = watchVideoEntryDao.loadAll();
        if (list.size() > 0) {
            int watchAllTime = 0;
            for (int i = 0; i < list.size(); i++) {
                // With rows of 30, 45 and 60 seconds, watchAllTime is 135 and secondToTime formats
                // that value for the footer.
                watchAllTime+=list.get(i).getWatchTime();
            }
            tvAllTime.setText(Utils.secondToTime(watchAllTime));
            for (int i = 0; i < list.size(); i++) {
                WatchVideoEntry watchVideoEntry = list.get(i);
                check_has_flag = false;
                // The day key is the text before the first space of startTime; a startTime with no
                // space becomes its own key.
                has_new_date = watchVideoEntry.getStartTime().split(" ")[0];
                //先判断有没有此group
                for (int j = 0; j < listParents.size(); j++) {
                    if (has_new_date.equals(listParents.get(j).getDate())) {
                        check_has_flag = true;
                    }
                }
                //如果没有
                if (!check_has_flag) {
                    //创建一个组
                    WatchListParent watchListParent = new WatchListParent();
                    watchListParent.setDate(has_new_date);
                    listParents.add(watchListParent);
                }
            }

            for (int i = 0; i < listParents.size(); i++) {
                watchVideoEntryList_child = new ArrayList<>();
                int watchTime = 0;
                // Walks backwards, so within a group the rows stored later come first.
                for (int j = list.size() - 1; j >= 0; j--) {
                    WatchVideoEntry watchVideoEntry = list.get(j);
                    if (watchVideoEntry.getStartTime().split(" ")[0].equals(listParents.get(i).getDate())) {
                        watchTime+=watchVideoEntry.getWatchTime();
                        watchVideoEntryList_child.add(watchVideoEntry);
                    }
                }
                // If the 30 and 45 second rows share a day and the 60 second row does not, those
                // groups get totals of 75 and 60.
                listParents.get(i).setAllTime(watchTime);
                listParents.get(i).setList(watchVideoEntryList_child);
            }
            //进行排序
            sortClass sortClass = new sortClass();
            Collections.sort(listParents, sortClass);
            // Reversing after the sort lists the groups in the opposite order to the one sortClass
            // gives.
            Collections.reverse(listParents);
            epvWatchData.setAdapter(new EpvWatchListAdapter(listParents, this));
            // Before any group is expanded the list holds only group rows, so this count equals
            // the number of groups and every group gets expanded.
            int groupCount = epvWatchData.getCount();//展开全部
            for (int i = 0; i < groupCount; i++) {
                epvWatchData.expandGroup(i);
            }
            epvWatchData.setGroupIndicator(null);//隐藏三角
        } else {
            linNoData.setVisibility(View.VISIBLE);
            epvWatchData.setVisibility(View.GONE);
            bottomLin.setVisibility(View.GONE);
            linRemind.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvAdd.setText("手动上报");
        tvAdd.setTextColor(getResources().getColor(R.color.green));
        tvName.setText("上报学情");
        imgBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.tv_add, R.id.lin_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Uploads list as it was last loaded; without a network connection only a toast is
            // shown and nothing is sent.
            case R.id.lin_upload: //进行上传
                if (NetworkHelper.isNetworkAvailable(this)) {
                    // Sends all rows as one JSON array, with phoneType "3" passed through
                    // unchanged.
                    loadData(new Gson().toJson(list), "3");
                } else {
                    GoToast.Toast(this, "请连网后上传！");
                }
                break;
        }
    }

    //上报日志(手动)

    public void loadData(String recordData, String phoneType) {
        // The dialog stays open until the handler closes it, for both the failure and the success
        // message.
        showRequestDialog("正在上传学情...");
        String userId = getStringValue("UserId", "");
        // The same timestamp goes into the timestamp field and into tk, so both describe one
        // moment.
        long times = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("timestamp", times + "")
                .add("uid", userId)
                .add("recordData", recordData)
                .add("phoneType", phoneType)
                .add("pguid", "@:" + SystemUtil.getSystemModel() + "@:" + SystemUtil.getIMEI(getApplicationContext()))
                .add("tk", MD5Util.MD5Encode(userId + times))
                .build();
        Log.e("TAG", "成功获取日志" + recordData);
        LogUtil.log("成功获取日志" + recordData);
        Request request = new Request.Builder()
                .url(getHost() + "/Study/UpdateCourseStudyV2")
                .post(formBody)
                .build();
        // enqueue runs the request on an OkHttp thread; both callbacks only post message 0 or 1,
        // and all view work happens in the handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String res = response.body().string();
                    // The parsed reply is stored in a field before message 1 is sent, so the
                    // handler can read it; a read or parse error is reported as message 0.
                    baseEntry_upload = JSON.parseObject(res, BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Created as a field during activity construction, so it runs messages on the main thread,
     * where view updates are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(WatchOffLineListActivity.this, "上传失败！");
                    break;
                case 1:
                    closeDialog();

                    // resultType 0 counts as success: the table is emptied and initData reloads
                    // it, which now finds no rows and shows the empty state.
                    if (baseEntry_upload.getResultType() == 0) {
                        //如果上传成功,先清除原本数据
                        watchVideoEntryDao.deleteAll();
                        //重新获取数据,展示在界面
                        initData();
                    } else {
                        // Any other resultType leaves the stored rows in place and shows the
                        // server's message.
                        GoToast.Toast(WatchOffLineListActivity.this, baseEntry_upload.getMessage());
                    }
                    break;
                default:
                    break;

            }
        }
    };
}
