/*
 * Provides a course search screen that fetches results page by page from the server. Typing
 * switches the right-hand button between search and cancel. Searching saves the keyword, resets
 * Page and calls find_Course, which posts a signed multipart form asynchronously and reports back
 * to handler with message code 0 for failure, 2 for a list page or 3 for an enrolment.
 * Pull-to-refresh, reaching the bottom and the footer retry all reuse the saved filter fields and
 * Page, so one query carries across pages. The handler runs on the main thread, merges each page
 * into the adapter, and updates the counters and footer state. Tapping a row opens
 * TvDetailActivity, and a row's img_see icon calls See, whose successful response opens
 * WebActivity.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.Course;
import com.garlaria.cloudschool.entity.See;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;
import com.garlaria.cloudschool.view.LRecyleView.ListBaseAdapter;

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
 * 搜索课程
 */
public class SearchCourseActivity extends BaseActivity {

    /**
     * Holds the query text, and whether it is empty decides the label of tv_cancle.
     */
    private EditText edit_user_name;
    //课程列表RecyleView
    private LRecyclerView rcl_list_order;

    /**
     * Acts as both the search and the cancel button, and its current label is the state the click
     * listener checks.
     */
    private TextView tv_cancle;

    /**
     * Supplies the stored UserId, RealName and Head values through getShare(), so it must exist
     * before any request is sent.
     */
    private Cookie cookie;
    /**
     * Holds the latest list response, written on the network callback thread and read by handler
     * and onBottom to learn whether more pages remain.
     */
    private Course course;
    /**
     * Holds the latest enrolment response, read only by handler case 3.
     */
    private See see;

    //搜索参数
    private String key = "",BeginTime = "",EndTime = "",SubjectId = "",States = "",IsEnter = "",DayTime = "",IsToDay = "",IsNearDay = "";

    /**
     * Shown in place of the list when a search returns no items.
     */
    private RelativeLayout lin_course;

    /**
     * Becomes the footer's click listener only in the NetWorkError state, and it requests Page + 1
     * again because the failed attempt already decremented Page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(SearchCourseActivity.this, rcl_list_order, number, LoadingFooter.State.Loading, null);
            Page++;
            find_Course(Page,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
        }
    };

    /**
     * Starts as the adapter's empty list, while later code reads items through
     * mDataAdapter.getDataList().
     */
    List<Course.AppendDataBean.ItemsBean> dataList = null;
    /**
     * Set only during pull-to-refresh, so the handler knows to drop old items and end the refresh
     * header instead of resetting the footer.
     */
    private boolean isRefresh = false;
    /**
     * Is passed to setFooterViewState and set by the handler to total / totalPage using integer
     * division, so total 45 over 5 pages gives 9 and total 47 also gives 9.
     */
    private int number = 0;             //每页数据条数
    /**
     * Goes up before a load-more request, goes back down when that request fails, and is replaced
     * by the server's page number on success.
     */
    private int Page = 1;               //当前请求的数据的页码
    @SuppressWarnings("all")
    private ClassCourseAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Equals the adapter's item count after the last successful page, and onBottom compares it
     * with the server's total.
     */
    private int mCurrentCounter = 0;    //当前数据总数
    private int seePosition = 0;

    ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Binds the views and creates cookie before the list is set up, then builds the list before
     * attaching listeners, so mDataAdapter exists when search is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);

        cookie = new Cookie(this);

        edit_user_name = findViewById(R.id.edit_user_name);
        rcl_list_order = findViewById(R.id.rcl_list_order);
        tv_cancle = findViewById(R.id.tv_cancle);
        lin_course = findViewById(R.id.lin_course);

        intRecyleView();

        edit_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text turns the button into search, and clearing the text turns it
                // back into cancel.
                if(s.length() > 0){
                    tv_cancle.setText("搜索");
                }else {
                    tv_cancle.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the label itself, so it must match the exact string set in
                // onTextChanged.
                if("搜索".equals(tv_cancle.getText().toString())){
                    // Drops the previous query's items and count so results for different keywords
                    // never mix, and stores key for later refreshes and page loads.
                    mDataAdapter.clear();
                    mCurrentCounter = 0;
                    // 保存关键字，刷新和加载更多时沿用
                    key = edit_user_name.getText().toString();
                    // A new search always starts from the first page.
                    Page = 1;
                    find_Course(Page,key,BeginTime,EndTime,SubjectId,States,
                            IsEnter,DayTime,IsToDay,IsNearDay);
                }else {
                    // With no text entered, the button simply closes the screen.
                    finish();
                }
            }
        });
    }

    /**
     * Wraps ClassCourseAdapter in LRecyclerViewAdapter, which supplies the refresh header and
     * loading footer, and routes refresh, bottom and item-click events back into find_Course or
     * navigation.
     */
    @SuppressWarnings("all")
    public void intRecyleView(){
        dataList = new ArrayList<>();
        mDataAdapter = new ClassCourseAdapter(this);
        mDataAdapter.setDataList(dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        rcl_list_order.setAdapter(mLRecyclerViewAdapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcl_list_order.setLayoutManager(linearLayoutManager);

        rcl_list_order.setRefreshProgressStyle(22);
        rcl_list_order.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcl_list_order.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the footer and flags the request, but the old items stay visible
                // until the response arrives, because handler case 2 clears them when isRefresh is
                // set.
                RecyclerViewStateUtils.setFooterViewState(rcl_list_order, LoadingFooter.State.Normal);
                isRefresh = true;
                mCurrentCounter = 0;
                Page = 1;
                find_Course(Page,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onBottom() {
                // Ignores repeat bottom events while a page is still loading, which prevents
                // duplicate requests.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_list_order);
                if(state == LoadingFooter.State.Loading) {
                    return;
                }
                // More pages load only after a response exists and fewer items are held than its
                // total. With total 23 and 20 items loaded, the next page is requested; once all
                // 23 are loaded, or before any response arrives, the footer shows TheEnd.
                if(course != null && course.getAppendData() != null && mCurrentCounter < course.getAppendData().getTotal()) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(SearchCourseActivity.this, rcl_list_order, number, LoadingFooter.State.Loading, null);
                    Page++;
                    find_Course(Page,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(SearchCourseActivity.this, rcl_list_order, number, LoadingFooter.State.TheEnd, null);
                }
            }
        });

        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions past the end of the data list, and passes the course id as a
                // String extra.
                if(position < mDataAdapter.getDataList().size()) {
                    startActivity(new Intent(SearchCourseActivity.this,TvDetailActivity.class).putExtra("course_id",""+mDataAdapter.getDataList().get(position).getCourseId()));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Is an inner class so it can pass SearchCourseActivity.this to Glide and call the activity's
     * See method.
     */
    @SuppressWarnings("all")
    public class ClassCourseAdapter extends ListBaseAdapter<Course.AppendDataBean.ItemsBean>{
        private LayoutInflater mLayoutInflater;

        public ClassCourseAdapter(Context context){
            this.mLayoutInflater = LayoutInflater.from(context);
            // Stores the context in mContext, a field inherited from ListBaseAdapter.
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.item_zhibo_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // mDataList is the item list kept by ListBaseAdapter.
            final Course.AppendDataBean.ItemsBean item = mDataList.get(position);
            ViewHolder itemHolder = (ViewHolder) holder;
            Glide.with(SearchCourseActivity.this).load(item.getTeacherHead()).into(itemHolder.img_zhibo);
            itemHolder.tv_zhibo_name.setText(""+item.getCourseTitle());                              //课程名称
            itemHolder.tv_zhibo_state.setText(item.getStatesName());
            itemHolder.tv_zhibo_time.setText(item.getCourseDay()+" "+item.getCourseBeginTime()+"~"+item.getCourseEndTime()); //课程时间
            itemHolder.tv_zhibo_teacher.setText(item.getTeacherName());                              //教师
            itemHolder.tv_zhibo_people.setText(item.getCourseUserCount()+"人");                      //上课人数
            itemHolder.tv_zhibo_type.setText(item.getSubjectName());                                 //类型

            // Shows the enrolment icon only when IsShowButton is 1, and any other value hides it.
            if(item.getIsShowButton() == 1){
                itemHolder.img_see.setVisibility(View.VISIBLE);
            }else {
                itemHolder.img_see.setVisibility(View.GONE);
            }

            // The click uses the final position captured at bind time to fetch the course id from
            // mDataList.
            itemHolder.img_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    See(""+mDataList.get(position).getCourseId(),position);
                }
            });

            // Hides the divider above the first row.
            if(position == 0){
                itemHolder.view_line.setVisibility(View.GONE);
            }
        }

        /**
         * Caches the row's child views so binding does not repeat the findViewById lookups.
         */
        private class ViewHolder extends RecyclerView.ViewHolder{

            private ImageView img_zhibo;
            private ImageView img_zhibo_state;
            private TextView tv_zhibo_state;
            private TextView tv_zhibo_name;
            private TextView tv_zhibo_time;
            private TextView tv_zhibo_teacher;
            private TextView tv_zhibo_people;
            private TextView tv_zhibo_type;

            private ImageView img_see;
            private View view_line;

            public ViewHolder(View view) {
                super(view);
                img_zhibo = view.findViewById(R.id.img_zhibo);
                img_zhibo_state = view.findViewById(R.id.img_zhibo_state);
                tv_zhibo_state = view.findViewById(R.id.tv_zhibo_state);
                tv_zhibo_name = view.findViewById(R.id.tv_zhibo_name);
                tv_zhibo_time = view.findViewById(R.id.tv_zhibo_time);
                tv_zhibo_teacher = view.findViewById(R.id.tv_zhibo_teacher);
                tv_zhibo_people = view.findViewById(R.id.tv_zhibo_people);
                tv_zhibo_type = view.findViewById(R.id.tv_zhibo_type);
                img_see = view.findViewById(R.id.img_see);
                view_line = view.findViewById(R.id.view_line);
            }
        }
    }

    /**
     * 搜索请求
     */
    private void find_Course(int mPage, String key, String BeginTime, String EndTime, String SubjectId, String States,
                             String IsEnter, String DayTime, String IsToDay, String IsNearDay) {
        // Shows a blocking dialog and builds the form from uid, timestamp, page and only the
        // non-empty filters. The callback runs off the main thread, so it only stores course and
        // sends code 2, or sends 0 on an IO failure, a parse exception or a null result.
        showRequestDialog("加载更多信息..");
        //1、获取当前的系统时间
        long time = System.currentTimeMillis();
        OkHttpClient client = new OkHttpClient();
        // Falls back to an empty user id when none is stored.
        String userId = cookie.getShare().getString("UserId", "");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", userId);
        builder.addFormDataPart("timestamp", "" + time);
        builder.addFormDataPart("_curPage", "" + mPage);
        // Empty filters are left out entirely, so a search for "math" sends only uid, timestamp,
        // _curPage, key and tk.
        if(!"".equals(key)){
            builder.addFormDataPart("key","" + key);
        }
        if(!"".equals(BeginTime)){
            builder.addFormDataPart("BeginTime","" + BeginTime);
        }
        if(!"".equals(EndTime)){
            builder.addFormDataPart("EndTime","" + EndTime);
        }
        if(!"".equals(SubjectId)){
            builder.addFormDataPart("SubjectId","" + SubjectId);
        }
        if(!"".equals(States)){
            builder.addFormDataPart("States","" + States);
        }
        if(!"".equals(IsEnter)){
            builder.addFormDataPart("IsEnter","" + IsEnter);
        }
        if(!"".equals(DayTime)){
            builder.addFormDataPart("DayTime","" + DayTime);
        }
        if(!"".equals(IsToDay)){
            builder.addFormDataPart("IsToDay","" + IsToDay);
        }
        if(!"".equals(IsNearDay)){
            builder.addFormDataPart("IsNearDay","" + IsNearDay);
        }
        // 2、key的值 = md5(uid + timestamp)
        builder.addFormDataPart("tk", MD5Util.MD5Encode(userId + time));
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(RequestUrl.FDWCourse_GetList)
                .post(body)
                .build();
        // enqueue returns at once and its callbacks run on an OkHttp thread, which is why all UI
        // work goes through handler.
        client.newCall(request).enqueue(new Callback() {  //异步操作
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Log.e("TAG", "执行333" + json);
                try {
                    // Overwrites the shared course field that the handler and onBottom read next.
                    course = JSON.parseObject(json, Course.class);
                    handler.sendEmptyMessage(course == null ? 0 : 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * 直播课程或公开课程预报名
     */
    private void See(String CourseId, int position) {
        // Records the tapped position, shows a dialog and posts the stored user's name, id and
        // avatar with the course id. The parsed response goes to see, and the handler receives
        // code 3, or 0 on failure.
        seePosition = position;
        showRequestDialog("正在报名课程...");
        OkHttpClient client = new OkHttpClient();
        // Any missing stored value is sent as an empty string.
        String nickName = cookie.getShare().getString("RealName", "");
        String userId = cookie.getShare().getString("UserId", "");
        String faceText = cookie.getShare().getString("Head", "");
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("YxUserId", userId)
                .addFormDataPart("YxUserName", nickName)
                .addFormDataPart("CourseId", "" + CourseId)
                .addFormDataPart("YxUserHead", faceText)
                .build();
        Request request = new Request.Builder()
                .url(RequestUrl.Go)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {  //异步操作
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
     * Runs on the main thread because it is created as a field while the activity is constructed
     * there, and it applies every network result to the UI after the default dispatch.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Handles failure for both kinds of request. A refresh just ends its animation,
                // while a load-more whose footer is still Loading undoes its Page increment and
                // shows a retry footer wired to mFooterClick.
                case 0:
                    closeDialog();
                    GoToast.Toast(SearchCourseActivity.this, getResources().getString(R.string.remind));
                    if (isRefresh) {
                        isRefresh = false;
                        rcl_list_order.refreshComplete();
                    } else if (RecyclerViewStateUtils.getFooterViewState(rcl_list_order) == LoadingFooter.State.Loading) {
                        Page--;
                        RecyclerViewStateUtils.setFooterViewState(SearchCourseActivity.this, rcl_list_order, number, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    break;
                case 2:
                    closeDialog();
                    // A refresh replaces the list, so old items are removed before the new page is
                    // appended.
                    if (isRefresh) {
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }
                    if (course.getResultType() == 0) {    //请求成功
                        // Page follows the page number the server reports rather than the local
                        // counter.
                        Page = course.getAppendData().getPage();
                        mDataAdapter.addAll(course.getAppendData().getItems());
                        // The counter grows with each appended page, for example 20 after page 1
                        // and 40 after page 2 with 20-item pages.
                        mCurrentCounter = mDataAdapter.getDataList().size();
                        // With results shown, the button reads cancel again, so a tap closes the
                        // screen until the text is edited.
                        if(mCurrentCounter > 0){                //有数据
                            tv_cancle.setText("取消");
                            lin_course.setVisibility(View.GONE);
                            rcl_list_order.setVisibility(View.VISIBLE);
                        }else {
                            lin_course.setVisibility(View.VISIBLE);
                            rcl_list_order.setVisibility(View.GONE);
                        }
                        // Skips the division when total is zero, leaving number unchanged.
                        if (course.getAppendData().getTotal() != 0) {
                            number = course.getAppendData().getTotal() / course.getAppendData().getTotalPage();
                        }
                        // A refresh ends the header animation, while any other request resets the
                        // footer to Normal.
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_list_order.refreshComplete();
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(rcl_list_order, LoadingFooter.State.Normal);
                        }
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // A response whose result type is not 0 ends a refresh. For a load-more,
                        // it undoes the Page increment and offers a retry.
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_list_order.refreshComplete();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            Page--;
                            RecyclerViewStateUtils.setFooterViewState(SearchCourseActivity.this, rcl_list_order, number, LoadingFooter.State.NetWorkError, mFooterClick);
                        }
                    }
                    break;
                case 3:
                    closeDialog();
                    // Result type 0 opens WebActivity with the returned H5 URL under the key
                    // "Url", and any other result shows the server's message.
                    if (see.getResultType() == 0) {
                        Intent intent = new Intent(SearchCourseActivity.this, WebActivity.class);
                        String url = see.getAppendData().getH5Url();
                        Log.e("Url", url);
                        intent.putExtra("Url", url);
                        startActivity(intent);
                    } else {
                        GoToast.Toast(SearchCourseActivity.this, see.getMessage());
                    }
                    break;
            }
        }
    };
}
