/*
 * Shows the user's watch history as an expandable list grouped into today, yesterday and earlier.
 * A tap opens the course in the video player, and an edit mode lets the user select entries and
 * delete them. Loading and deleting both post uid, timestamp and an MD5 token through OkHttp;
 * their background callbacks only store the parsed reply and send a code to the main-thread
 * handler, which updates the UI. The activity and its adapter share one list, and selection and
 * checkbox visibility are flags on each child that show only after notifyDataSetChanged.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseFsonJsonEntry;
import com.garlaria.cloudschool.entity.HistoreChildEntry;
import com.garlaria.cloudschool.entity.HistoryEntry;
import com.garlaria.cloudschool.entity.HistoryParentEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.NetworkHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 观看记录界面
 */
public class HistoryActivity extends BaseActivity {
    /**
     * Injected by ButterKnife in onCreate; initView then looks up the same ids again into the
     * snake_case fields below, so both sets point at the same widgets, and the handler uses
     * linNoData while the listeners use the snake_case fields.
     */
    @BindView(R.id.expand_list)
    ExpandableListView expandList;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    /**
     * Built in onCreate around the very same list instance as the field below, so any change made
     * to list shows up after notifyDataSetChanged.
     */
    private ExpandableMyListViewAdapter expandableMyListViewAdapter;
    /**
     * One parent entry per date group that has records; rebuilt from scratch on every successful
     * load and walked by the selection, visibility and delete loops.
     */
    private List<HistoryParentEntry> list;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.lin_delete)
    LinearLayout linDelete;
    @BindView(R.id.lin_all_choose)
    LinearLayout linAllChoose;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Filled by initView with findViewById; these are the references the listeners, loops and
     * handler mostly work with.
     */
    private ExpandableListView expand_list;
    private TextView tv_choose_all;
    /**
     * Parsed delete reply, written on the OkHttp callback thread before message 1 is sent and read
     * only by the handler for that message.
     */
    private BaseFsonJsonEntry baseEntry;
    private ImageView img_back;
    private TextView tv_add;
    private LinearLayout lin_delete;
    private LinearLayout lin_all_choose, bottom_lin;
    /**
     * True means the next tap on the select-all row selects every entry; it flips after each tap
     * so the row alternates between selecting and clearing.
     */
    private boolean isCheck_All = true;
    /**
     * Decides whether a child tap toggles its checkbox or opens the course, and is reapplied to
     * freshly loaded children so checkboxes stay shown while editing.
     */
    private boolean inEdit_model = false;
    /**
     * Parsed history reply, set on the callback thread and read by the handler for message 6.
     */
    private HistoryEntry history;

    /**
     * Shown instead of the list when a successful load produces no groups.
     */
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    /**
     * 跳到历史记录界面
     */
    public static void startHistoryActivity(Context context) {
        // Only the Context is needed; no extras are passed, since the screen loads everything for
        // the stored user id.
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Binding must follow setContentView so the annotated fields find their views; initView
        // then fetches the views again and registers every listener.
        ButterKnife.bind(this);
        initView();
        // The back icon just closes this screen; the title bar's right-hand text becomes the edit
        // toggle.
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        name.setText("观看记录");
        tv_add.setText("编辑");
        tv_add.setVisibility(View.VISIBLE);

        // The list must exist before the adapter, which keeps this same reference; it starts empty
        // and fills when the load reply arrives.
        list = new ArrayList<>();
        expandableMyListViewAdapter = new ExpandableMyListViewAdapter(list);
        expand_list.setAdapter(expandableMyListViewAdapter);
        // Removing the indicator hides the default expand arrow; groups are instead expanded in
        // code after each load.
        expand_list.setGroupIndicator(null);

        //请求网络数据
        SearchDetail();
    }


    private void initView() {
        expand_list = findViewById(R.id.expand_list);
        tv_choose_all = findViewById(R.id.tv_choose_all);
        lin_delete = findViewById(R.id.lin_delete);
        lin_all_choose = findViewById(R.id.lin_all_choose);
        bottom_lin = findViewById(R.id.bottom_lin);
        img_back = findViewById(R.id.img_back);
        name = findViewById(R.id.name);
        tv_add = findViewById(R.id.tv_add);

        // Returning true consumes the tap. In edit mode a tap only toggles that child's selection
        // flag; otherwise it goes through the network check in click before any playback.
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (inEdit_model) {
                    changeCheckState(groupPosition, childPosition);
                } else {
                    click(groupPosition, childPosition);
                }
                return true;
            }
        });

        //编辑
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode hides every checkbox and the bottom bar but leaves each
                // child's flag as it was, so earlier selections reappear when edit mode is entered
                // again. The label, inEdit_model and the per-child show flags are changed together
                // here.
                if (inEdit_model) {
                    tv_add.setText("编辑");
                    changeEditVisible(false);
                    inEdit_model = false;
                    bottom_lin.setVisibility(View.GONE);

                    LogUtil.log("首页-记录-编辑");
                    MobclickAgent.onEvent(HistoryActivity.this, "click9");
                } else {
                    tv_add.setText("取消");
                    bottom_lin.setVisibility(View.VISIBLE);
                    changeEditVisible(true);
                    inEdit_model = true;
                    LogUtil.log("首页-记录-编辑-取消");
                    MobclickAgent.onEvent(HistoryActivity.this, "click10");
                }
            }
        });

        //全选
        lin_all_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current value is passed before it flips: first tap calls checkAll(true), the
                // flag becomes false and the label reads 取消全选; the second calls checkAll(false)
                // and restores 全选. Taps on single children never change isCheck_All.
                if (isCheck_All) {
                    checkAll(isCheck_All);
                    isCheck_All = false;
                    tv_choose_all.setText("取消全选");
                } else {
                    checkAll(isCheck_All);
                    isCheck_All = true;
                    tv_choose_all.setText("全选");

                    LogUtil.log("首页-记录-编辑-全选");
                    MobclickAgent.onEvent(HistoryActivity.this, "click11");
                }
            }
        });

        //删除
        lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the user confirms; the confirm handler gathers the
                // selected ids.
                alertDialogConfirm("确定删除观看记录?");
            }
        });
    }

    /**
     * The positive button collects the flagged course ids and starts the delete request, or shows
     * a toast if none are flagged, before closing the dialog; cancel only closes it.
     */
    public void alertDialogConfirm(String message) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(message);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                getIdString();
                dialog.cancel();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }

    /**
     * 请求网络数据
     */
    public void SearchDetail() {
        // The progress dialog stays open until the handler receives message 5 or 6, both of which
        // call closeDialog first.
        showRequestDialog("加载更多信息...");

        // The token tk is the MD5 of the user id followed by the millisecond timestamp, so uid 42
        // at timestamp 1000 hashes the string 421000; the same timestamp is sent alongside it.
        String userid = getStringValue("UserId", "");
        long mTimestamp = System.currentTimeMillis();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("timestamp", mTimestamp + "")
                .add("uid", userid)
                .add("tk", MD5Util.MD5Encode(userid + mTimestamp))
                .build();

        Request request = new Request.Builder()
                .url(getHost() + "/Study/GetNearStudy")
                .post(body)
                .build();

        // enqueue runs the call and its callbacks off the main thread, so they touch no views:
        // they store the result and post 5 for a network error, a parse exception or a null parse,
        // and 6 for a parsed reply whose resultType is checked later.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(5);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string; an exception from reading or parsing
                    // lands in the catch and is reported as a failed load.
                    history = JSON.parseObject(response.body().string(), HistoryEntry.class);
                    handler.sendEmptyMessage(history == null ? 5 : 6);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(5);
                }
            }
        });
    }

    //获取课程id字符串
    private void getIdString() {
        // Walks every group and child in display order and appends the course id of each flagged
        // child followed by a comma.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getHistoreChildEntries().size(); j++) {
                if (list.get(i).getHistoreChildEntries().get(j).isFlag()) {
                    result.append(list.get(i).getHistoreChildEntries().get(j).getCourseId() + ",");
                }
            }
        }
        // With nothing flagged the builder stays empty, so only a toast is shown and no request is
        // made. Otherwise the trailing comma is cut: ids 12 and 15 give 12,15, which becomes the
        // courseIds parameter.
        if (!"".equals(result.toString())) {
            showRequestDialog("正在删除");
            deleteData(result.toString().substring(0, result.toString().length() - 1));
        } else {
            GoToast.Toast(this, "请选择要删除的内容!");
        }

    }

    //根据返回的内容进行删除请求
    private void deleteData(String courseIds) {
        // Same uid, timestamp and tk fields as the load request plus the comma-separated ids; the
        // progress dialog was already opened by getIdString.
        String userid = getStringValue("UserId", "");
        long mTimestamp = System.currentTimeMillis();
        OkHttpClient client = new OkHttpClient();
        Log.e("TAG", "result:" + courseIds);
        FormBody body = new FormBody.Builder()
                .add("timestamp", mTimestamp + "")
                .add("uid", userid)
                .add("courseIds", courseIds)
                .add("tk", MD5Util.MD5Encode(userid + mTimestamp))
                .build();

        Request request = new Request.Builder()
                .url(getHost() + "/Study/DelectNearStudyLook")
                .post(body)
                .build();

        // Code 0 covers a network error, a parse exception or a null parse; code 1 hands the
        // parsed reply to the handler, which still checks resultType.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseFsonJsonEntry.class);
                    handler.sendEmptyMessage(baseEntry == null ? 0 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Adapter over the activity's date groups: each group row shows the group name, and each child
     * row shows one course with cover, names, progress and a checkbox whose visibility and state
     * come from the child's show and flag fields.
     */
    private class ExpandableMyListViewAdapter extends BaseExpandableListAdapter {
        private List<HistoryParentEntry> bean_list = new ArrayList<>();

        private ExpandableMyListViewAdapter(List<HistoryParentEntry> bean_list) {
            // Keeps the caller's list itself, replacing the empty list from the field initializer,
            // so the activity's clear and add calls are exactly what the adapter reads.
            this.bean_list = bean_list;
        }

        @Override
        public int getGroupCount() {
            return bean_list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return bean_list.get(groupPosition).getHistoreChildEntries().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return bean_list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so ids carry no meaning
            // across a rebuild of the list.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new view is inflated on every call without using convertView; the group name, such
            // as 今天, is its only content.
            View view = LayoutInflater.from(HistoryActivity.this).inflate(R.layout.item_expand_parent_layout, null);
            TextView textView = view.findViewById(R.id.tv_date);
            textView.setText(bean_list.get(groupPosition).getName());
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Every value is read from the child at the given positions on each call, so rows
            // always show the current flags after notifyDataSetChanged.
            View view = LayoutInflater.from(HistoryActivity.this).inflate(R.layout.item_expand_child_layout, null);
            ImageView mImgCover = view.findViewById(R.id.img_cover);
            TextView mTvSubject = view.findViewById(R.id.tv_subject);
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            TextView mTvProgress = view.findViewById(R.id.tv_progress);

            GlideUtil.GlideDisPlayImage(HistoryActivity.this,
                    bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).getCourseImage(),
                    mImgCover);
            mTvSubject.setText(bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).getBindCourse());
            mTvTitle.setText(bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).getCourseName());
            // The percentage is held as text, so a value of 80 reads 观看至80%.
            mTvProgress.setText("观看至" + bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).getPercentage() + "%");
            // studyType 1 selects one icon and every other value selects the other.
            if (bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).getStudyType() == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.img_gkjl_ydn);
                // setCompoundDrawables draws only within the bounds set on the drawable, so they
                // are set to its minimum size first; with no bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvProgress.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.img_gkjl_ysj);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvProgress.setCompoundDrawables(drawable, null, null, null);
            }


            CheckBox cb_edit = view.findViewById(R.id.cb_edit_video);
            // show is set on all children at once by changeEditVisible, so checkboxes appear and
            // disappear together.
            if (bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).isShow()) {
                cb_edit.setVisibility(View.VISIBLE);
            } else {
                cb_edit.setVisibility(View.GONE);
            }

            // The checkbox only mirrors flag; taps reach changeCheckState through the list's child
            // click listener, which then redraws the row.
            if (bean_list.get(groupPosition).getHistoreChildEntries().get(childPosition).isFlag()) {
                cb_edit.setChecked(true);
            } else {
                cb_edit.setChecked(false);
            }

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener to receive taps.
            return true;
        }
    }

    /**
     * Inverts one child's flag and redraws; reached only while in edit mode.
     */
    private void changeCheckState(int groupPosition, int childPosition) {
        if (list.get(groupPosition).getHistoreChildEntries().get(childPosition).isFlag()) {
            list.get(groupPosition).getHistoreChildEntries().get(childPosition).setFlag(false);
        } else {
            list.get(groupPosition).getHistoreChildEntries().get(childPosition).setFlag(true);
        }
        expandableMyListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the same flag on every child in every group, then redraws once.
     */
    private void checkAll(boolean isCheck_All) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getHistoreChildEntries().size(); j++) {
                list.get(i).getHistoreChildEntries().get(j).setFlag(isCheck_All);
            }
        }
        expandableMyListViewAdapter.notifyDataSetChanged();
    }

    //改变编辑框的可见状态
    private void changeEditVisible(boolean isShow) {
        // Runs from the edit toggle and after each reload; since it ends with notifyDataSetChanged
        // it is also what makes rebuilt data appear.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getHistoreChildEntries().size(); j++) {
                list.get(i).getHistoreChildEntries().get(j).setShow(isShow);
            }
        }
        expandableMyListViewAdapter.notifyDataSetChanged();
    }

    // 1: WiFi, 2: mobile network, otherwise check whether any network is available
    private void click(int groupPosition, int childPosition) {
        // On type 2 only a reminder toast is shown and nothing plays. Other types fall to the
        // general check: a connected network brings up a confirm dialog, and no network shows a
        // disconnected toast.
        int networkType = NetworkHelper.GetNetworkWiFi(this);
        if (networkType == 1) {
            detailClick(groupPosition, childPosition);
        } else if (networkType == 2) {
            GoToast.Toast(this, getString(R.string.net_wifi_remind));
        } else if (NetworkHelper.isNetworkAvailable(this)) {
            alertDialog(groupPosition, childPosition);
        } else {
            GoToast.Toast(this, "亲，你断网了!");
        }
    }


    /**
     * Asks before playing on a network that is neither type 1 nor 2; 播放 opens the course and 放弃
     * just closes the dialog.
     */
    public void alertDialog(final int groupPosition, final int childPosition) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(this.getString(R.string.net_is_wifi));
        dialogUtil.setPositiveButton("播放");
        dialogUtil.setCancelButton("放弃");
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                detailClick(groupPosition, childPosition);
                dialog.cancel();
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialogUtil.showDialog();
    }

    public void detailClick(int groupPosition, int childPosition) {
        // Reads the child's fields at tap time; IsLike is always passed as 1, not the child's
        // stored isLike.
        intentVid_VideoNextPage(
                list.get(groupPosition).getHistoreChildEntries().get(childPosition).getCourseId() + "",
                1,
                list.get(groupPosition).getHistoreChildEntries().get(childPosition).getCourseName(),
                list.get(groupPosition).getHistoreChildEntries().get(childPosition).getCourseGuid(),
                list.get(groupPosition).getHistoreChildEntries().get(childPosition).getSubjectId());
    }

    public void intentVid_VideoNextPage(String courseId, int isLike, String title, String courseGuid,
                                        String subjectId) {
        // cid, IsLike, title and subjectid go in as plain extras; the course guid is put under vid
        // in a separate Bundle that putExtras merges into the same intent.
        Intent vidIntent = new Intent(HistoryActivity.this, PolyvPlayerActivity.class);
        vidIntent.putExtra("cid", courseId);
        vidIntent.putExtra("IsLike", isLike);
        vidIntent.putExtra("title", title);
        vidIntent.putExtra("subjectid", subjectId);

        Bundle extras = new Bundle();
        extras.putString("vid", courseGuid);

        vidIntent.putExtras(extras);
        startActivity(vidIntent);
    }

    /**
     * Created in a field initializer on the main thread, so its messages run on the main looper
     * and the network callbacks use it to reach the UI. Codes: 0 delete failed, 1 delete reply, 5
     * load failed, 6 load reply.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // These empty messages carry no callback and handleMessage is not overridden, so the
            // switch below is the only handling.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(HistoryActivity.this, "删除失败!");
                    break;
                case 1:
                    closeDialog();
                    // resultType 0 means success; any other value shows the server's message and
                    // keeps the list unchanged.
                    if (baseEntry.getResultType() == 0) {
                        LogUtil.log("首页-记录-编辑-删除");
                        MobclickAgent.onEvent(HistoryActivity.this, "click12");
                        GoToast.Toast(HistoryActivity.this, "删除成功！");
                        //刷新数据
                        Intent intent = new Intent();
                        // Broadcasts action rexs so other listeners can refresh, then reloads this
                        // list, which opens its own progress dialog.
                        intent.setAction("rexs");
                        sendBroadcast(intent);
                        SearchDetail();
                    } else {
                        GoToast.Toast(HistoryActivity.this, baseEntry.getMessage());
                    }
                    break;
                case 5:
                    closeDialog();
                    // A failed load only logs; the list and the no-data view keep what they showed
                    // before.
                    Log.e("TAG", "error" + "观看历史加载失败....");
                    break;
                case 6:
                    closeDialog();
                    // Rebuilds the list from the three arrays in the reply; clearing first makes a
                    // reload after deletion replace the groups rather than append to them.
                    if (history.getResultType() == 0) {
                        //解析历史记录数据
                        list.clear();
                        HistoryParentEntry todayEntry, yesterdayEntry, earlierEntry;
                        // Groups are added in the fixed order today, yesterday, earlier, and an
                        // empty array adds no group, so one record from yesterday alone gives a
                        // single group at position 0.
                        todayEntry = new HistoryParentEntry();
                        if (history.getAppendData().getToDay().size() > 0) {
                            todayEntry.setName("今天");
                            for (int j = 0; j < history.getAppendData().getToDay().size(); j++) {
                                HistoreChildEntry child = new HistoreChildEntry();
                                // Each child copies the reply fields, turning numeric ids, time,
                                // like value and percentage into strings; show and flag are not
                                // copied, and show is applied afterwards by changeEditVisible.
                                child.setBeginTime(history.getAppendData().getToDay().get(j).getBeginTime());
                                child.setBeginTimeStr(history.getAppendData().getToDay().get(j).getBeginTimeStr());
                                child.setBindCourse(history.getAppendData().getToDay().get(j).getBindCourse());
                                child.setCourseGuid(history.getAppendData().getToDay().get(j).getCourseGuid());
                                child.setCourseId(history.getAppendData().getToDay().get(j).getCourseId() + "");
                                child.setCourseImage(history.getAppendData().getToDay().get(j).getCourseImage());
                                child.setCourseName(history.getAppendData().getToDay().get(j).getCourseName());
                                child.setCourseTime(history.getAppendData().getToDay().get(j).getCourseTime() + "");
                                child.setIsLike(history.getAppendData().getToDay().get(j).getIsLike() + "");
                                child.setPercentage(history.getAppendData().getToDay().get(j).getPercentage() + "");
                                child.setSubjectId(history.getAppendData().getToDay().get(j).getSubjectId() + "");
                                child.setStudyType(history.getAppendData().getToDay().get(j).getStudyType());
                                todayEntry.getHistoreChildEntries().add(child);
                            }
                            list.add(todayEntry);
                        }
                        if (history.getAppendData().getYesterDay().size() > 0) {
                            yesterdayEntry = new HistoryParentEntry();
                            yesterdayEntry.setName("昨天");
                            for (int k = 0; k < history.getAppendData().getYesterDay().size(); k++) {
                                HistoreChildEntry child = new HistoreChildEntry();
                                child.setBeginTime(history.getAppendData().getYesterDay().get(k).getBeginTime());
                                child.setBeginTimeStr(history.getAppendData().getYesterDay().get(k).getBeginTimeStr());
                                child.setBindCourse(history.getAppendData().getYesterDay().get(k).getBindCourse());
                                child.setCourseGuid(history.getAppendData().getYesterDay().get(k).getCourseGuid());
                                child.setCourseId(history.getAppendData().getYesterDay().get(k).getCourseId() + "");
                                child.setCourseImage(history.getAppendData().getYesterDay().get(k).getCourseImage());
                                child.setCourseName(history.getAppendData().getYesterDay().get(k).getCourseName());
                                child.setCourseTime(history.getAppendData().getYesterDay().get(k).getCourseTime() + "");
                                child.setIsLike(history.getAppendData().getYesterDay().get(k).getIsLike() + "");
                                child.setPercentage(history.getAppendData().getYesterDay().get(k).getPercentage() + "");
                                child.setSubjectId(history.getAppendData().getYesterDay().get(k).getSubjectId() + "");
                                child.setStudyType(history.getAppendData().getYesterDay().get(k).getStudyType());
                                yesterdayEntry.getHistoreChildEntries().add(child);
                            }
                            list.add(yesterdayEntry);
                        }
                        if (history.getAppendData().getBeforDay().size() > 0) {
                            earlierEntry = new HistoryParentEntry();
                            earlierEntry.setName("更早");
                            for (int m = 0; m < history.getAppendData().getBeforDay().size(); m++) {
                                HistoreChildEntry child = new HistoreChildEntry();
                                child.setBeginTime(history.getAppendData().getBeforDay().get(m).getBeginTime());
                                child.setBeginTimeStr(history.getAppendData().getBeforDay().get(m).getBeginTimeStr());
                                child.setBindCourse(history.getAppendData().getBeforDay().get(m).getBindCourse());
                                child.setCourseGuid(history.getAppendData().getBeforDay().get(m).getCourseGuid());
                                child.setCourseId(history.getAppendData().getBeforDay().get(m).getCourseId() + "");
                                child.setCourseImage(history.getAppendData().getBeforDay().get(m).getCourseImage());
                                child.setCourseName(history.getAppendData().getBeforDay().get(m).getCourseName());
                                child.setCourseTime(history.getAppendData().getBeforDay().get(m).getCourseTime() + "");
                                child.setIsLike(history.getAppendData().getBeforDay().get(m).getIsLike() + "");
                                child.setPercentage(history.getAppendData().getBeforDay().get(m).getPercentage() + "");
                                child.setSubjectId(history.getAppendData().getBeforDay().get(m).getSubjectId() + "");
                                child.setStudyType(history.getAppendData().getBeforDay().get(m).getStudyType());
                                earlierEntry.getHistoreChildEntries().add(child);
                            }
                            list.add(earlierEntry);
                        }
                        //刷新ExpandableListView 适配器
                        changeEditVisible(inEdit_model);
                        //设置属性ExpandableListView可以全部展开
                        for (int i = 0; i < list.size(); i++) {
                            // Expansion comes after changeEditVisible has already redrawn the list
                            // with the current edit mode, so every rebuilt group starts open.
                            expand_list.expandGroup(i);
                        }
                        // Zero groups means all three arrays were empty; the empty-state layout
                        // then replaces the list.
                        if (list.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                            expand_list.setVisibility(View.GONE);
                        } else {
                            expand_list.setVisibility(View.VISIBLE);
                            linNoData.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-zero resultType leaves the old list untouched and shows the
                        // server's message.
                        GoToast.Toast(HistoryActivity.this, history.getMessage());
                    }
                    break;
            }
        }
    };
}
