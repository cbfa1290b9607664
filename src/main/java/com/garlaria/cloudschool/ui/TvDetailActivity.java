/*
 * Shows a teacher's profile and a paged list of that teacher's courses, and lets the user enroll
 * in a listed course. getDetail and See run their requests on OkHttp background threads. Each
 * stores the parsed reply in the course or see field and posts a code to the handler, which does
 * every view update on the main thread: 0 for any failure, 2 for a course page, 3 for an
 * enrollment reply. Page, isRefresh, mCurrentCounter and number are shared by the refresh and
 * load-more callbacks, the footer retry listener and the handler. Each request sets them before it
 * is sent, and the handler settles them when the reply arrives.
 */
package com.garlaria.cloudschool.ui;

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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.CourseDetail;
import com.garlaria.cloudschool.entity.See;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.LRecyleView.ListBaseAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TvDetailActivity extends BaseActivity {
    private TextView name;
    private ImageView img_back;
    private CircleImageView cv_head;
    private TextView tv_teacher_name, tv_info, tv_course, tv_pin;
    private Cookie cookie;
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity, the
     * main thread, and OkHttp callbacks reach the views only through it. Every branch calls
     * closeDialog first, so a dialog opened by See is dismissed whichever reply arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(TvDetailActivity.this, getResources().getString(R.string.remind));
                    // A failure during pull-to-refresh only ends the refresh animation. During
                    // load-more, onBottom or mFooterClick has already advanced Page, so it is
                    // stepped back to make a retry ask for the same page, and the footer shows an
                    // error whose click runs mFooterClick. A See failure takes this same path, and
                    // with no refresh or load-more running it only shows the toast.
                    if (isRefresh) {
                        isRefresh = false;
                        rcl_list_order.refreshComplete();
                    } else if (RecyclerViewStateUtils.getFooterViewState(rcl_list_order) == LoadingFooter.State.Loading) {
                        Page--;
                        RecyclerViewStateUtils.setFooterViewState(TvDetailActivity.this, rcl_list_order, number, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    break;
                case 2:
                    closeDialog();
                    try {
                        // Clearing happens before the result check, so a refresh whose reply has a
                        // nonzero result type leaves the list empty instead of showing the old
                        // items.
                        if (isRefresh) {
                            mDataAdapter.clear();
                            mCurrentCounter = 0;
                        }
                        // A result type of 0 means success; any other value goes to the else
                        // branch.
                        if (course.getResultType() == 0) {
                            try {
                                // The avatar load is guarded and its exceptions are swallowed, so
                                // a failure there cannot skip the text updates below.
                                if (Util.isOnMainThread()) {
                                    Glide.with(TvDetailActivity.this)
                                            .load(course.getAppendData().getTeacherHead())
                                            .into(cv_head);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tv_teacher_name.setText(course.getAppendData().getTeacherName());
                            tv_info.setText(course.getAppendData().getIntroductions());
                            tv_course.setText("好评: " +course.getAppendData().getScore());
                            tv_pin.setText("课程: " +course.getAppendData().getCourseCount());
                            // Page is taken from the server's reply rather than kept from the
                            // request, so the next load-more increments from the page actually
                            // returned.
                            Page = course.getAppendData().getTeacherCourses().getPage();
                            mDataAdapter.addAll(course.getAppendData().getTeacherCourses().getItems());
                            mCurrentCounter = mDataAdapter.getDataList().size();
                            // number is items per page, found by integer division of total by
                            // total pages: a total of 25 over 3 pages gives 8. It is recomputed
                            // only when total is nonzero, so an empty result keeps the previous
                            // value.
                            if (course.getAppendData().getTeacherCourses().getTotal() != 0) {
                                number = course.getAppendData().getTeacherCourses().getTotal() /
                                        course.getAppendData().getTeacherCourses().getTotalPage();
                            }
                            if (isRefresh) {
                                isRefresh = false;
                                rcl_list_order.refreshComplete();
                            } else {
                                RecyclerViewStateUtils.setFooterViewState(rcl_list_order, LoadingFooter.State.Normal);
                            }
                            // Notifies the LRecyclerViewAdapter that wraps mDataAdapter, so the
                            // list redraws with the appended items.
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            //分页加载方法获取课程异常
                            if (isRefresh) {
                                isRefresh = false;
                                rcl_list_order.refreshComplete();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                // An error result during load-more rolls Page back just as a
                                // network failure does, so tapping the error footer requests the
                                // same page again.
                                Page--;
                                RecyclerViewStateUtils.setFooterViewState(TvDetailActivity.this, rcl_list_order, number, LoadingFooter.State.NetWorkError, mFooterClick);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GoToast.Toast(TvDetailActivity.this,"加载失败");
                    }
                    break;
                case 3:
                    closeDialog();
                    // On success, the course's H5 URL from the reply opens in WebActivity under
                    // the extra key Url; otherwise the server's message is shown.
                    if (see.getResultType() == 0) {
                        Intent intent = new Intent(TvDetailActivity.this, WebActivity.class);
                        String url = see.getAppendData().getH5Url();
                        Log.e("Url", "error:" + url);
                        intent.putExtra("Url", url);
                        startActivity(intent);
                    } else {
                        GoToast.Toast(TvDetailActivity.this,see.getMessage());
                    }
                    break;
            }

        }
    };
    List<CourseDetail.AppendDataBean.TeacherCoursesBean.ItemsBean> dataList = null;
    /**
     * Last parsed teacher reply. It is written on an OkHttp thread before message 2 is sent, and
     * read by the handler and by onBottom.
     */
    private CourseDetail course;
    private LRecyclerView rcl_list_order;
    /**
     * True from onRefresh until the handler finishes that request. It tells the handler to clear
     * the list first and to end the refresh animation rather than change the footer.
     */
    private boolean isRefresh = false;
    /**
     * Per-page size passed to every footer-state call; it stays 0 until the first successful reply
     * with a nonzero total.
     */
    private int number = 0;
    /**
     * The 1-based page requested next. onRefresh resets it and load-more advances it before
     * sending. A failure rolls it back, and each successful reply overwrites it.
     */
    private int Page=1;
    private ClassCourseAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Number of items held after the last successful reply. onBottom compares it with the server's
     * total to choose between loading more and showing the end footer.
     */
    private int mCurrentCounter = 0;
    private int seePosition;
    /**
     * Last parsed enrollment reply, written on an OkHttp thread before message 3 is sent.
     */
    private See see;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_detail);
        cookie = new Cookie(this);
        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        name = findViewById(R.id.tv_name);
        cv_head = findViewById(R.id.cv_head);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        tv_info = findViewById(R.id.tv_info);
        tv_course = findViewById(R.id.tv_course);
        tv_pin = findViewById(R.id.tv_pin);
        name.setText("教师介绍");
        rcl_list_order = findViewById(R.id.rcl_list_order);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TvDetailActivity.this.finish();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TvDetailActivity.this.finish();
            }
        });
        // Teacher data is loaded only through the list callbacks set up here, and they read the
        // course_id extra from the launching intent on every request.
        intRecyleView();

    }

    /**
     * Posts a multipart form with the stored user id, the current time in milliseconds, the course
     * id, the current Page and tk. tk is the MD5Util hash of the user id followed by that
     * timestamp. The timestamp is read once so both fields carry the same value, and a new
     * OkHttpClient is built for each call.
     */
    private void getDetail(String id) {
        long t = System.currentTimeMillis();
        OkHttpClient client = new OkHttpClient();
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", "" + t)
                .addFormDataPart("CourseId", "" + id)
                .addFormDataPart("_curPage", "" + Page)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + t))
                .build();
        Request request = new Request.Builder().url(RequestUrl.GetTeacherCourse).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading string() consumes the body. A null parse result or any exception is
                    // reported as failure code 0, so the handler never sees a null course with
                    // code 2.
                    String json = response.body().string();
                    course = JSON.parseObject(json, CourseDetail.class);
                    handler.sendEmptyMessage(course == null ? 0 : 2);

                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (Util.isOnMainThread()) {
                Glide.with(this).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enrolls the user in a course. It shows a progress dialog, which the handler closes on either
     * reply, and posts the stored user id, real name and head image with the course id. Unlike
     * getDetail, it sends no timestamp or tk; success posts message 3 and failure posts message 0.
     */
    private void See(String id, int position) {
        seePosition = position;
        showRequestDialog("正在报名课程...");
        long t = System.currentTimeMillis();
        OkHttpClient client = new OkHttpClient();
        String UserRealName = cookie.getShare().getString("RealName", "");
        String UserId = cookie.getShare().getString("UserId", "");
        String YxUserHead = cookie.getShare().getString("Head", "");
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("YxUserId", UserId)
                .addFormDataPart("YxUserName", UserRealName)
                .addFormDataPart("CourseId", "" + id)
                .addFormDataPart("YxUserHead", YxUserHead)

                .build();
        Request request = new Request.Builder().url(RequestUrl.Go).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("LoginActivity", "error" + json);
                try {
                    see = JSON.parseObject(json, See.class);
                    handler.sendEmptyMessage(see == null ? 0 : 3);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }
    /**
     * Wires the paged list: mDataAdapter renders the items, and LRecyclerViewAdapter wraps it so
     * LRecyclerView can add its refresh header and load-more footer.
     */
    public void intRecyleView() {
        dataList = new ArrayList<>();
        mDataAdapter = new ClassCourseAdapter(this);
        mDataAdapter.setDataList(dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        rcl_list_order.setAdapter(mLRecyclerViewAdapter);
        rcl_list_order.setLayoutManager(new LinearLayoutManager(this));
        //设置头部加载样式
        rcl_list_order.setRefreshProgressStyle(22);
        rcl_list_order.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcl_list_order.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }


            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollDown() {


            }

            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(rcl_list_order, LoadingFooter.State.Normal);

                isRefresh = true;
                mCurrentCounter = 0;
                Page=1;
                getDetail(getIntent().getStringExtra("course_id"));
            }

            @Override
            public void onBottom() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_list_order);
                // Returning while the footer shows Loading keeps at most one load-more request in
                // flight, since scrolling can reach the bottom repeatedly.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // More is requested only after a reply exists and while fewer items are held than
                // the server's total. With 10 of 25 loaded, Page advances and the next page is
                // fetched; with 25 of 25, the footer shows TheEnd. Before the first reply course
                // is null, so the end footer is shown.
                if (course != null && course.getAppendData() != null && mCurrentCounter < course.getAppendData().getTeacherCourses().getTotal()) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState( TvDetailActivity.this,rcl_list_order, number, LoadingFooter.State.Loading, null);
                    Page++;
                    getDetail(getIntent().getStringExtra("course_id"));
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(TvDetailActivity.this, rcl_list_order, number, LoadingFooter.State.TheEnd, null);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Starts the list in its refreshing state. onRefresh is the path that resets Page and
        // issues the first getDetail.
        rcl_list_order.setRefreshing(true);
    }

    /**
     * Retry for the error footer. The failed request already rolled Page back, so incrementing
     * here asks again for the page that failed.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(TvDetailActivity.this, rcl_list_order, number, LoadingFooter.State.Loading, null);
            Page++;
            getDetail(getIntent().getStringExtra("course_id"));
        }
    };

    /**
     * Renders one course per row from mDataList, held by ListBaseAdapter. It is an inner class so
     * rows can call the activity's See and load images with the activity as Glide's context.
     */
    public class ClassCourseAdapter extends ListBaseAdapter<CourseDetail.AppendDataBean.TeacherCoursesBean.ItemsBean> {

        private LayoutInflater mLayoutInflater;

        public ClassCourseAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TvDetailActivity.ClassCourseAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_zhibo_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CourseDetail.AppendDataBean.TeacherCoursesBean.ItemsBean item = mDataList.get(position);
            TvDetailActivity.ClassCourseAdapter.ViewHolder mHolder = (TvDetailActivity.ClassCourseAdapter.ViewHolder) holder;
            Glide.with(TvDetailActivity.this).load(item.getTeacherHead()).into(mHolder.img_zhibo);
            mHolder.img_see.setImageResource(R.drawable.img_fax_qgk);
               mHolder.tv_zhibo_name.setText(""+item.getCourseTitle());
            mHolder.tv_zhibo_state.setText(item.getStatesName());
            mHolder.tv_zhibo_time.setText(item.getCourseDay()+" "+item.getCourseBeginTime()+"~"+item.getCourseEndTime());
            mHolder.tv_zhibo_teacher.setText(item.getTeacherName());
            mHolder.tv_zhibo_people.setText(item.getCourseUserCount()+"人");
            mHolder.tv_zhibo_type.setText(item.getSubjectName());
            // The enroll image appears only when the item's IsShowButton is 1.
            if(item.getIsShowButton()==1){
                mHolder.img_see.setVisibility(View.VISIBLE);
            }else {
                mHolder.img_see.setVisibility(View.GONE);
            }
            // The click looks the course up again by the position captured at bind time and passes
            // its id and that position to See.
            mHolder.img_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    See(""+mDataList.get(position).getCourseId(),position);
                }
            });
            // The separator line is hidden on the first row.
            if (position == 0) {

                mHolder.view_line.setVisibility(View.GONE);
            }
        }

        /**
         * Caches the row's view lookups once per inflated item_zhibo_layout, so binding does not
         * search the view tree again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView img_zhibo;
            private ImageView img_zhibo_state;
            private TextView tv_zhibo_state;
            private TextView tv_zhibo_name,tv_zhibo_time,tv_zhibo_teacher,tv_zhibo_people,tv_zhibo_type;
            private ImageView img_see;
            private View view_line;

            public ViewHolder(View itemView) {
                super(itemView);
                img_zhibo = itemView.findViewById(R.id.img_zhibo);
                img_zhibo_state = itemView.findViewById(R.id.img_zhibo_state);
                tv_zhibo_state=itemView.findViewById(R.id.tv_zhibo_state);
                   tv_zhibo_name =itemView.findViewById(R.id.tv_zhibo_name);
                tv_zhibo_time=itemView.findViewById(R.id.tv_zhibo_time);
                tv_zhibo_teacher=itemView.findViewById(R.id.tv_zhibo_teacher);
                tv_zhibo_people=itemView.findViewById(R.id.tv_zhibo_people);
                tv_zhibo_type=itemView.findViewById(R.id.tv_zhibo_type);
                img_see = itemView.findViewById(R.id.img_see);
                view_line = itemView.findViewById(R.id.view_line);
            }
        }
    }
}
