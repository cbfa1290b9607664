/*
 * Shows one user's popularity details for last week or last month: a header built from Intent
 * extras, then counts and a list of study records fetched from the server. onCreate reads the
 * extras and creates the cookie before calling getRank, which reads the stored user id and host
 * URL from it. getRank posts a signed form through OkHttp. Its callback, on a background thread,
 * parses JSON into popularityEntity and sends message 1 on success or 0 on failure. The
 * main-thread handler then closes the loading dialog and either shows a toast or fills the views
 * and attaches the adapter.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.PopularityEntity;
import com.garlaria.cloudschool.ui.Task.TaskActivity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.CircleImageView;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 人气明细
 */
public class PopularityActivity extends BaseActivity {

    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_day_course)
    TextView tvDayCourse;
    @BindView(R.id.tv_comment_times)
    TextView tvCommentTimes;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;
    @BindView(R.id.tv_mine_course)
    TextView tvMineCourse;
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_popularity_num)
    TextView tvPopularityNum;
    @BindView(R.id.rc_data)
    RecyclerView rcData;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    private String studentId;
    private String name;
    private String head;
    /**
     * Sent to the server as the tp form field, and also chooses between the last-week and
     * last-month label.
     */
    private int tp = 1;//类型，1是周排名,2是月排名

    /**
     * The caller's type argument is stored under the "tp" key, which onCreate reads back with a
     * default of 1.
     */
    public static void startPopularityActivity(Context context, String userId, String name, String head, int type) {
        Intent intent = new Intent(context, PopularityActivity.class);
        intent.putExtra("studentId", userId);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        intent.putExtra("tp", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularity);
        ButterKnife.bind(this);
        // Must be created before getRank runs below, because getRank reads the user id and host
        // URL from its shared preferences.
        cookie = new Cookie(this);

        studentId = getIntent().getStringExtra("studentId");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        tp = getIntent().getIntExtra("tp", 1);

        tvUsername.setText(name);
        Glide.with(this).load(head).into(cvHead);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcData.setLayoutManager(manager);

        // studentId becomes the teacherId form field of the request.
        getRank(studentId);//请求数据
        if (tp == 1)
            tvLable.setText("上周看课记录");
        else
            tvLable.setText("上月看课记录");
    }

    private Cookie cookie;

    /**
     * Shows the loading dialog, then builds a multipart form with uid, a millisecond timestamp,
     * tp, teacherId and tk. tk is the MD5 of uid followed directly by the timestamp, so uid "42"
     * with timestamp 5000 hashes "425000". The form is posted to the stored host URL plus the
     * details path, and the result comes back through handler.
     */
    public void getRank(String teacherId) {
        showRequestDialog("加载更多信息...");
        // A new client is built on every call; none is shared across requests.
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        // Falls back to an empty string when no user id is stored, and that empty value is still
        // sent and hashed.
        String userId = cookie.getShare().getString("UserId", "");
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", userId)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("tp", tp + "")
                .addFormDataPart("teacherId", teacherId)
                .addFormDataPart("tk", MD5Util.MD5Encode(userId + timestamp))
                .build();
        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Rank/PopularityDetails")
                .post(multipartBody).build();
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Rank/StudyWeekLine?"
                + "uid=" + userId + "&timestamp=" + timestamp);
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so views are
        // touched only through handler messages.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends message 0 so the dialog still closes and the toast
                // appears.
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. Any exception from reading or parsing is caught,
                // so every response ends in exactly one message that closes the dialog.
                try {
                    popularityEntity = JSON.parseObject(response.body().string(), PopularityEntity.class);
                    handler.sendEmptyMessage(popularityEntity == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Written on the worker thread just before message 1 is sent, and read by the handler on the
     * main thread.
     */
    private PopularityEntity popularityEntity;

    /**
     * Created during construction on the main thread, so it is bound to the main looper. Message 0
     * means failure; message 1 means popularityEntity holds parsed data.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(PopularityActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // Only a resultType of 0 fills the views. Any other value just closes the
                    // dialog and leaves the counts and list empty.
                    if (popularityEntity.getResultType() == 0) {
                        tvCommentNum.setText(popularityEntity.getAppendData().getTeachRecord().getComment() + "条");
                        tvPeopleNum.setText(popularityEntity.getAppendData().getTeachRecord().getOkTask() + "人");
                        tvPopularityNum.setText(popularityEntity.getAppendData().getTeachRecord().getPopularity() + "点");
                        // Task count followed by the course count in parentheses, so task 5 and
                        // course 12 give "5个(共12节课)".
                        tvTaskNum.setText(popularityEntity.getAppendData().getTeachRecord().getTask() + "个(共" +
                                popularityEntity.getAppendData().getTeachRecord().getCourse() + "节课)");
                        tvDayCourse.setText("" + popularityEntity.getAppendData().getCourse());
                        tvCommentTimes.setText("" + popularityEntity.getAppendData().getComment());
                        tvPopularity.setText("" + popularityEntity.getAppendData().getPopularity());
                        // A new adapter is attached on each successful response, replacing any
                        // earlier list.
                        PopularityAdapter adapter = new PopularityAdapter(popularityEntity.getAppendData().getStudyRecords());
                        rcData.setAdapter(adapter);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One method serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.img_back, R.id.tv_mine_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_mine_course:
                TaskActivity.startTaskActivity(this);
                break;
        }
    }


    /**
     * Adapter over the study records; each row shows a user name, a text line and the popularity
     * gained.
     */
    private class PopularityAdapter extends RecyclerView.Adapter<PopularityAdapter.ViewHoder> {
        private List<PopularityEntity.AppendDataBean.StudyRecordsBean> list;

        public PopularityAdapter(List<PopularityEntity.AppendDataBean.StudyRecordsBean> list) {
            this.list = list;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHoder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popularity_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHoder hoder, int position) {
            PopularityEntity.AppendDataBean.StudyRecordsBean bean = list.get(position);
            hoder.tv_name.setText(bean.getUserName());
            hoder.tv_title.setText(bean.getText());
            // A leading "+" marks the amount as a gain, so popularity 3 shows "+3" before the
            // label.
            hoder.tv_popularity.setText("+" + bean.getPopularity() + "人气值");
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the three text views once per inflated row so binding does not search the view
         * tree again.
         */
        public class ViewHoder extends RecyclerView.ViewHolder {

            private TextView tv_name;
            private TextView tv_title;
            private TextView tv_popularity;

            public ViewHoder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
                tv_popularity = view.findViewById(R.id.tv_popularity);
                tv_title = view.findViewById(R.id.tv_title);
            }
        }
    }

}
