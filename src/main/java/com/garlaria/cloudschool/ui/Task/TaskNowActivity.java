/*
 * Shows one learning task: its grade badge, progress, reward text, course list and teacher
 * comments. When no task id is passed it loads the latest task; otherwise it loads that task's
 * details. A separate request loads the explanation text for the help dialog. Each request runs on
 * an OkHttp background thread, stores the parsed JSON in a field (taskLatelyTask or taskExplain)
 * and sends a message code to handler. The handler then closes the loading dialog and, for a task
 * result, fills the views and splits every comment into fixed-width rows in letters for the
 * teacher-letter screen.
 */
package com.garlaria.cloudschool.ui.Task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.TaskGetTaskExplain;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.MyListView;
import com.umeng.analytics.MobclickAgent;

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
 * The header views come from the bound layout; this class only toggles their visibility and title.
 * The fields below taskExplain are filled from network callbacks and read later on the main
 * thread.
 */
public class TaskNowActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_letter)
    ImageView imgLetter;
    @BindView(R.id.img_lv)
    ImageView imgLv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progressBar)
    TextView tvProgressBar;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_top_content)
    TextView tvTopContent;
    @BindView(R.id.tv_mid_content)
    TextView tvMidContent;
    @BindView(R.id.lv_list)
    MyListView lvList;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.sv_all)
    ScrollView sv_all;

    /**
     * 0 means no task was given and selects getLatelyTask in onCreate; any other value is sent as
     * "taskid" to getTaskDetails.
     */
    int taskId = 0;//传入ID

    /**
     * Built once by the handler after the task loads and passed whole to TaskLetterActivity; it is
     * never cleared, so each row added stays for the life of the activity.
     */
    List<Taskletter> letters;//评语list

    /**
     * Opening without an id leaves the "TaskId" extra unset, so onCreate reads the default 0 and
     * shows the latest task.
     */
    public static void startTaskNowActivity(Context mContext) {
        Intent intent = new Intent(mContext, TaskNowActivity.class);
        mContext.startActivity(intent);
    }

    public static void startTaskNowActivity(Context mContext, int id) {
        Intent intent = new Intent(mContext, TaskNowActivity.class);
        intent.putExtra("TaskId", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_now);
        ButterKnife.bind(this);
        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("目标任务");
        imgAdd.setVisibility(View.VISIBLE);
        // Must be read before the branch below, since it decides which of the two task requests
        // runs.
        taskId = getIntent().getIntExtra("TaskId", 0);
        letters = new ArrayList<>();
        // The dialog stays open until the handler receives code 0 or 1, so a failed task request
        // still closes it.
        showRequestDialog("正在加载中...");
        if (taskId == 0) {
            getLatelyTask();
        } else {
            getTaskDetails();
        }
        // Runs alongside the task request with no ordering between them; img_add shows nothing
        // until this one has stored taskExplain.
        getDataExplain();
    }

    @OnClick({R.id.img_add, R.id.img_back, R.id.img_letter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // taskExplain stays null until getDataExplain succeeds, so taps before then or
                // after a failed request do nothing.
                if (taskExplain != null && taskExplain.getAppendData() != null) {
                    alertDialog_One_Button2("        " + taskExplain.getAppendData().getExplain1() + "\n        " + taskExplain.getAppendData().getExplain2() + "\n        " + taskExplain.getAppendData().getExplain3());
                }
                break;
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_letter:
                // letters is only filled once the task has loaded, so an early tap or a task
                // without comments shows the toast instead.
                if (letters.size() > 0) {
                    LogUtil.log("任务-我的任务-老师评语");
                    MobclickAgent.onEvent(this, "newclick05");
                    TaskLetterActivity.startTaskLetterActivity(this, letters);
                } else {
                    GoToast.Toast(this, "暂无老师评语");
                }
                break;
        }
    }

    TaskGetTaskExplain taskExplain;

    /**
     * Posts the user id, the current time and tk, the MD5 of the user id followed by that same
     * time, to /Task/GetTaskExplain. The result is stored in taskExplain and read only by the
     * img_add click.
     */
    private void getDataExplain() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String UserId = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", UserId)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(UserId + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Task/GetTaskExplain")
                .post(requestBody)
                .build();
        // Logs the same parameters as a query string for debugging; the request itself is a
        // multipart POST.
        Log.e("TAG", "===" + getHost() + "/Task/GetTaskExplain?uid=" + UserId + "&timestamp=" + time + "&tk=" + MD5Util.MD5Encode(UserId + time));
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Parsing and reading the body happen on OkHttp's thread, so any exception,
                    // including a malformed body, is caught and reported as code 0.
                    taskExplain = JSON.parseObject(response.body().string(), TaskGetTaskExplain.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared by getLatelyTask and getTaskDetails, which both parse into the same type; the handler
     * reads whichever result arrived.
     */
    TaskLatelyTask taskLatelyTask;
    /**
     * Row width used to split each comment. With 15, a 32-character comment becomes rows of 15, 15
     * and 2 characters.
     */
    int charsPerLine = 15;//每节评语的字数
    TaskNowAdapter adapter;

    /**
     * Same signed form as getDataExplain, posted to /Task/LatelyTask. A null parse result is sent
     * as code 0, so the handler never fills the views from a null object.
     */
    private void getLatelyTask() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String UserId = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", UserId)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(UserId + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Task/LatelyTask")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Task/LatelyTask?uid=" + UserId + "&timestamp=" + time + "&tk=" + MD5Util.MD5Encode(UserId + time));
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    taskLatelyTask = JSON.parseObject(response.body().string(), TaskLatelyTask.class);
                    handler.sendEmptyMessage(taskLatelyTask == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Identical to getLatelyTask apart from the endpoint and the extra "taskid" field, and it
     * writes the same taskLatelyTask field so the handler's code 1 path serves both.
     */
    private void getTaskDetails() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String UserId = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", UserId)
                .addFormDataPart("taskid", taskId + "")
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(UserId + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Task/TaskDetails")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Task/TaskDetails?uid=" + UserId + "&taskid=" + taskId + "&timestamp=" + time + "&tk=" + MD5Util.MD5Encode(UserId + time));
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    taskLatelyTask = JSON.parseObject(response.body().string(), TaskLatelyTask.class);
                    handler.sendEmptyMessage(taskLatelyTask == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so messages from the OkHttp callbacks are
     * handled there and may touch views. Code 0 means failure or empty and only closes the dialog;
     * code 1 means taskLatelyTask is non-null.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    break;
                case 1:
                    closeDialog();
                    // Any other result type closes the dialog and leaves the layout as inflated,
                    // showing neither the task nor the empty view.
                    if (taskLatelyTask.getResultType() == 0) {
                        // A successful result with no data switches to the empty-state layout
                        // instead of the task scroll view.
                        if (taskLatelyTask.getAppendData() != null) {
                            // Compared exactly and case-sensitively; a level outside A–D, S, SS
                            // and SSS keeps whatever badge background the layout had.
                            if ("A".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_a);
                            } else if ("B".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_b);
                            } else if ("C".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_c);
                            } else if ("D".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_d);
                            } else if ("S".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_s);
                            } else if ("SS".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_ss);
                            } else if ("SSS".equals(taskLatelyTask.getAppendData().getLevel())) {
                                imgLv.setBackgroundResource(R.drawable.img_rw_djtb_sss);
                            }
                            // The same progress value drives the bar and the percentage label, so
                            // "完成度" plus a value of 40 shows 40%.
                            progressBar.setProgress(taskLatelyTask.getAppendData().getProgress());
                            tvProgressBar.setText("完成度" + taskLatelyTask.getAppendData().getProgress() + "%");
                            tv01.setText(taskLatelyTask.getAppendData().getTaskName());
                            tv02.setText("共" + taskLatelyTask.getAppendData().getCourseNum() + "课时 大约需要" + taskLatelyTask.getAppendData().getCourseTime() + "完成");
                            tv03.setText("完成任务可得：" + taskLatelyTask.getAppendData().getScore() + "积分");
                            String html = "<font color=\"#535353\">" + taskLatelyTask.getAppendData().getEndTime() + "前完成可额外获得</font>" + "<font color=\"#ff6c32\">" + taskLatelyTask.getAppendData().getRewardScore() + "</font>" + "<font color=\"#535353\">积分！赶快完成任务吧~ </font>";
                            tvTopContent.setText(Html.fromHtml(html));
                            tvMidContent.setText("你需要认真看完" + taskLatelyTask.getAppendData().getCourseNum() + "节课,才能完成任务");
                            // The adapter and the click handler both index the same getTaskCourses
                            // list, so a row position maps straight to its course.
                            adapter = new TaskNowAdapter(taskLatelyTask.getAppendData().getTaskCourses(), TaskNowActivity.this);
                            lvList.setAdapter(adapter);
                            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Always passes 1 as IsLike. The course guid is sent as the
                                    // video id and the numeric ids as strings.
                                    intentVid_VideoNextPage(taskLatelyTask.getAppendData().getTaskCourses().get(position).getCourseId() + "", 1, taskLatelyTask.getAppendData().getTaskCourses().get(position).getCourseName(), taskLatelyTask.getAppendData().getTaskCourses().get(position).getCourseGuid(), taskLatelyTask.getAppendData().getTaskCourses().get(position).getSubjectId() + "");
                                }
                            });

                            // Each comment adds its text rows (type 1 for the first, type 0 for
                            // the rest), then a type 2 row with the date and teacher and a type 2
                            // blank row as a spacer.
                            if (taskLatelyTask.getAppendData().getTaskComments().size() > 0) {
                                for (int i = 0; i < taskLatelyTask.getAppendData().getTaskComments().size(); i++) {
                                    // The two leading spaces count toward the length, so they take
                                    // part in the split and indent the first row.
                                    String comment = "  " + taskLatelyTask.getAppendData().getTaskComments().get(i).getComment();//把一段评语截取出来
                                    // Only comments longer than one row are split. One of exactly
                                    // charsPerLine characters takes the single-row branch below.
                                    if (comment.length() > charsPerLine) {
                                        int lineCount = 0;
                                        // Rounds up to whole rows. A length of 32 with width 15
                                        // has remainder 2, giving 3 rows; a length of 30 gives
                                        // exactly 2.
                                        if (comment.length() % charsPerLine > 0) {
                                            lineCount = (comment.length() / charsPerLine) + 1;
                                        } else {
                                            lineCount = comment.length() / charsPerLine;
                                        }
                                        Log.e("templength", " templength ?= " + comment.length() / charsPerLine);
                                        Log.e("templength", " templength = " + lineCount);
                                        // j marks the end of each row: 15, 30, 45 for three rows.
                                        // The bound charsPerLine * lineCount + 1 lets the final
                                        // value equal charsPerLine * lineCount.
                                        for (int j = charsPerLine; j < charsPerLine * lineCount + 1; j = j + charsPerLine) {
                                            Taskletter taskletter = new Taskletter();
                                            // The first row is tested first, so a two-row comment
                                            // puts its first row here and its last row in the next
                                            // branch.
                                            if (j == charsPerLine) {
                                                taskletter.setComment(comment.substring(0, j));//一行能显示的字数是charsPerLine个
                                                taskletter.setType(1);
                                            } else if (j == charsPerLine * lineCount) {
                                                Log.e("templength", " j =" + j + "?= templength = " + comment.length());
                                                taskletter.setComment(comment.substring(j - charsPerLine, comment.length()));
                                                taskletter.setType(0);
                                            } else {
                                                taskletter.setComment(comment.substring(j - charsPerLine, j));//一行能显示的字数是charsPerLine个
                                                taskletter.setType(0);
                                                Log.e("templength", " j = " + j);
                                            }
                                            letters.add(taskletter);
                                        }
                                        // Footer row with the comment date and teacher name, kept
                                        // as type 2 so it is told apart from text rows.
                                        Taskletter taskletter = new Taskletter();
                                        taskletter.setComment(taskLatelyTask.getAppendData().getTaskComments().get(i).getCommDate() + " " + taskLatelyTask.getAppendData().getTaskComments().get(i).getTeacher());
                                        taskletter.setType(2);
                                        letters.add(taskletter);
                                        Taskletter taskletter2 = new Taskletter();
                                        taskletter2.setComment(" ");
                                        taskletter2.setType(2);
                                        letters.add(taskletter2);
                                    } else {
                                        // Short comments become a single type 1 row followed by
                                        // the same footer and blank spacer rows as split comments.
                                        Taskletter taskletter = new Taskletter();
                                        taskletter.setComment(comment);//评语不超过一行，整段显示
                                        taskletter.setType(1);
                                        letters.add(taskletter);
                                        Taskletter taskletter2 = new Taskletter();
                                        taskletter2.setComment(taskLatelyTask.getAppendData().getTaskComments().get(i).getCommDate() + " " + taskLatelyTask.getAppendData().getTaskComments().get(i).getTeacher());
                                        taskletter2.setType(2);
                                        letters.add(taskletter2);
                                        Taskletter taskletter3 = new Taskletter();
                                        taskletter3.setComment(" ");
                                        taskletter3.setType(2);
                                        letters.add(taskletter3);
                                    }
                                }
                            }
                            // The letter icon appears only when at least one comment produced
                            // rows. Since every comment adds at least three rows, an empty comment
                            // list hides it.
                            if (letters.size() > 0) {
                                imgLetter.setVisibility(View.VISIBLE);
                            } else {
                                imgLetter.setVisibility(View.GONE);
                            }
                            llNull.setVisibility(View.GONE);
                            sv_all.setVisibility(View.VISIBLE);
                        } else {
                            llNull.setVisibility(View.VISIBLE);
                            sv_all.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Opens the video player for one course. It also logs and records the "newclick06" event
     * before starting, so every course tap is counted.
     */
    public void intentVid_VideoNextPage(String courseId, int isLike, String title, String vid, String subjectId) {
        Intent intent = new Intent(this, PolyvPlayerActivity.class);
        intent.putExtra("cid", courseId);
        intent.putExtra("IsLike", isLike);
        intent.putExtra("title", title);
        intent.putExtra("subjectid", subjectId);
        LogUtil.log("任务-我的任务-播放视频");
        MobclickAgent.onEvent(this, "newclick06");
        // The video id travels in a separate Bundle merged into the intent's extras, so the player
        // reads "vid" the same way as the other extras.
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }
}
