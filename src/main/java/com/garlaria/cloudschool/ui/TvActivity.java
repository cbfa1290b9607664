/*
 * Lists live lessons, filtered by subject, state, date range, near-day option and enter option,
 * and lets the user open one. On creation a form request fills the subject, state and near-day
 * chip lists, while pull-to-refresh and bottom scrolling page through the lesson list. Every
 * network callback stores its parsed result in a field and posts a code to one Handler (0 failure,
 * 1 form, 2 lesson page, 3 enter link), which updates views on the UI thread. The filter fields
 * are shared state. Every chip, time picker or mode click resets paging to page 1 and calls
 * find_Course with their current values.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garlaria.cloudschool.adapter.RecyclerView_CouserSubject_Adapter;
import com.garlaria.cloudschool.entity.Choose;
import com.garlaria.cloudschool.entity.Course;
import com.garlaria.cloudschool.entity.See;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.KeywordUtil;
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

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * The screen has three modes (today, near days, more), chosen through Course_click. Each mode
 * shows a different set of filter rows and sends a different IsToDay/IsNearDay pair with the list
 * request.
 */
public class TvActivity extends BaseActivity{
    private RelativeLayout lin_course;
    private RelativeLayout rel_cancle;
    private TextView tv_r;
    private ImageView img_back;
    private ClassCourseAdapter classCourseAdapter = null;
    private Course_click couse_click = null;
    /**
     * cookie is assigned before initView and getForm because getForm, find_Course and See all read
     * the user's stored UserId (and See also reads the name and head) through it. initdate runs
     * last so the pickers exist before a time field can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        cookie = new Cookie(this);
        initView();
        getForm();
        initdate();
    }
    /**
     * Builds the two date-time pickers that drive BeginTime and EndTime. When the start_* or end_*
     * fields are still empty, they are seeded from the current time so each picker has an initial
     * selection. The seeds are unpadded (month 3 stays "3"), unlike the values written back after
     * a pick.
     */
    public void initdate() {
        Time t = new Time("GMT+8");
        t.setToNow(); // 取得系统时间。
        // The seed is applied only while start_month is still empty. After the first pick the
        // handler writes a zero-padded value, so later calls keep the picked value.
        if("".equals(start_month)){
            start_month = t.month + 1+"";
            start_day = t.monthDay+"";
            start_hh = (t.hour+8)+"";
            start_mm = t.minute+"";
        }
        if("".equals(end_month)){
            end_month = t.month + 1+"";
            end_day = t.monthDay+"";
            end_hh = (t.hour+8)+"";
            end_mm = t.minute+"";
        }
        Log.e("hour","hour ="+t.hour);
        // Takes the handler, a bound built from the current time, a bound at the end of the year
        // ten years ahead, and the preselected time from the start_* fields.
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            // Splits the picked string on "-", then on a space, then on ":" to get month, day,
            // hour and minute. Each part is zero-padded to two digits: month 3 becomes "03", while
            // 12 stays "12".
            @Override
            public void handle(String s) {
                // dateParts[2] still holds the day, then a space, then the time, and is split
                // again below. A string without two "-" separators would throw out of this
                // callback.
                String[] dateParts = s.split("-");
                if(Integer.parseInt(dateParts[1])>9){
                    start_month = Integer.parseInt(dateParts[1])+"";
                }else{
                    start_month = "0"+Integer.parseInt(dateParts[1]);
                }
                String[] dayAndTime = dateParts[2].split(" ");
                if(Integer.parseInt(dayAndTime[0])>9){
                    start_day = Integer.parseInt(dayAndTime[0])+"";
                }else{
                    start_day = "0"+Integer.parseInt(dayAndTime[0]);
                }
                String[] hourAndMinute = dayAndTime[1].split(":");
                if(Integer.parseInt(hourAndMinute[0])>9){
                    start_hh = Integer.parseInt(hourAndMinute[0])+"";
                }else{
                    start_hh ="0"+Integer.parseInt(hourAndMinute[0]);
                }
                if(Integer.parseInt(hourAndMinute[1])>9){
                    start_mm = Integer.parseInt(hourAndMinute[1])+"";
                }else{
                    start_mm = "0"+Integer.parseInt(hourAndMinute[1]);
                }
                // Only the date part before the space is sent as BeginTime. The padded fields only
                // feed the pickers' preselection, and the label shows that same date part.
                start_time = s;
                BeginTime = start_time.split(" ")[0];
                // The old rows are dropped before the request so the page-1 response, handled with
                // isRefresh false, appends to an empty list.
                mDataAdapter.clear();
                mCurrentCounter = 0;
                find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
                time_in.setText(start_time.split(" ")[0]);
            }
        }, t.year+"-" + (t.month + 1) + "-" + t.monthDay+" "+(t.hour+8)+":"+t.minute, (t.year+10)+"" + "-12-31 23:59",t.year+"-" + start_month + "-" + start_day+" "+start_hh+":"+start_mm, 2); // 2表示显示到时间。
        // Mirrors the start picker but writes the end_* fields and EndTime, and labels time_out.
        // Both pickers share the same bounds expression.
        timeSelector2 = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String s) {
                String[] dateParts = s.split("-");
                if(Integer.parseInt(dateParts[1])>9){
                    end_month = Integer.parseInt(dateParts[1])+"";
                }else{
                    end_month = "0"+Integer.parseInt(dateParts[1]);
                }
                String[] dayAndTime = dateParts[2].split(" ");
                if(Integer.parseInt(dayAndTime[0])>9){
                    end_day = Integer.parseInt(dayAndTime[0])+"";
                }else{
                    end_day = "0"+Integer.parseInt(dayAndTime[0]);
                }
                String[] hourAndMinute = dayAndTime[1].split(":");
                if(Integer.parseInt(hourAndMinute[0])>9){
                    end_hh = Integer.parseInt(hourAndMinute[0])+"";
                }else{
                    end_hh = "0"+Integer.parseInt(hourAndMinute[0]);
                }
                if(Integer.parseInt(hourAndMinute[1])>9){
                    end_mm = Integer.parseInt(hourAndMinute[1])+"";
                }else{
                    end_mm = "0"+Integer.parseInt(hourAndMinute[1]);
                }
                // The full picked string is kept in end_time, but only its date part is sent,
                // exactly as for the start picker.
                end_time = s;
                EndTime = end_time.split(" ")[0];
                mDataAdapter.clear();
                mCurrentCounter = 0;
                find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
                time_out.setText(end_time.split(" ")[0]);
            }
        }, t.year+"-" + (t.month + 1) + "-" + t.monthDay+" "+(t.hour+8)+":"+t.minute, (t.year+10)+"" + "-12-31 23:59", t.year+"-" + end_month + "-" + end_day+" "+end_hh+":"+end_mm, 2); // 2表示显示到时间。
    }

    //课程相关
    private List<Choose.AppendDataBean.SubjectBean> chooseSubjects;//学科
    private RecyclerView rcl_subject;
    private RecyclerView rcl_state;
    private RecyclerView rcl_is_join;
    private RecyclerView rcl_date;
    private ImageView img_title_state;
    private LinearLayout lin_today;
    private LinearLayout lin_nearday;
    private LinearLayout lin_moreday;
    private TextView all_time;
    private LRecyclerView rcl_list_order;
    private LinearLayout time_lin;
    private TextView time_in;
    private TextView time_out;
    private ImageView img_search;
    private ImageView img_remind;
    private Cookie cookie;
    /**
     * These adapters wrap the same list objects the handler fills. Replacing a list field instead
     * of mutating it would leave the adapter showing the old list.
     */
    private RecyclerView_CouserSubject_Adapter recyclerView_h_adapter;//学科课程
    private RecyclerView_State_Adapter recyclerView_state_adapter;//状态
    private RecyclerView_NearDay_Adapter recyclerView_nearDay_adapter;//日期
    private TimeSelector timeSelector;
    private TimeSelector timeSelector2;
    /**
     * These hold the last parsed response of each request. They are written on the OkHttp callback
     * thread just before a message is posted, then read in the handler.
     */
    private Choose searchData;
    private Course course;
    private See see;

    /**
     * Binds views, builds all lists and adapters, and wires every click. intRecyleView is called
     * here, so the lesson list adapter exists before any listener can touch mDataAdapter.
     */
    private void initView(){
        chooseSubjects = new ArrayList<>();
        all_time = findViewById(R.id.all_time);
        rcl_subject = findViewById(R.id.rcl_subject);
        rcl_state = findViewById(R.id.rcl_state);
        rcl_is_join = findViewById(R.id.rcl_is_join);
        rcl_date = findViewById(R.id.rcl_date);
        img_title_state = findViewById(R.id.img_title_state);
        lin_today = findViewById(R.id.lin_today);
        lin_nearday = findViewById(R.id.lin_nearday);
        lin_moreday = findViewById(R.id.lin_moreday);
        time_lin = findViewById(R.id.time_lin);
        rcl_list_order = findViewById(R.id.rcl_list_order);
        time_in = findViewById(R.id.time_in);
        time_out = findViewById(R.id.time_out);
        img_search = findViewById(R.id.img_search);
        img_remind = findViewById(R.id.img_remind);
        rel_cancle = findViewById(R.id.rel_cancle);
        lin_course = findViewById(R.id.lin_course);
        tv_r = findViewById(R.id.tv_r);
        img_back = findViewById(R.id.img_back);
        // Highlights the given substring of the notice text in city_t_color using KeywordUtil.
        tv_r.setText(KeywordUtil.matcherSearchTitle(getResources().getColor(R.color.city_t_color),"您也可以在电脑端观看直播。请打开网址: http://tvlive.example，进入第1答疑直播专区进行观看"," http://tvlive.example"));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This manager is replaced by another vertical LinearLayoutManager inside intRecyleView,
        // so the list ends up with that second one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl_list_order.setLayoutManager(mLayoutManager);
        intRecyleView();


        // The four filter rows scroll horizontally, one chip per item.
        LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(this);
        subjectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_subject.setLayoutManager(subjectLayoutManager);

        LinearLayoutManager stateLayoutManager = new LinearLayoutManager(this);
        stateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_state.setLayoutManager(stateLayoutManager);

        LinearLayoutManager joinLayoutManager = new LinearLayoutManager(this);
        joinLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_is_join.setLayoutManager(joinLayoutManager);

        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(this);
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcl_date.setLayoutManager(dateLayoutManager);

        // list and nearDayBeen_list are declared further down but initialized at construction, so
        // they are already non-null empty lists here.
        recyclerView_h_adapter = new RecyclerView_CouserSubject_Adapter(chooseSubjects,this);
        rcl_subject.setAdapter(recyclerView_h_adapter);
        recyclerView_state_adapter = new RecyclerView_State_Adapter(list,this);
        rcl_state.setAdapter(recyclerView_state_adapter);
        recyclerView_nearDay_adapter = new RecyclerView_NearDay_Adapter(nearDayBeen_list,this);
        rcl_date.setAdapter(recyclerView_nearDay_adapter);

        // One listener object serves all three mode buttons and tells them apart by view id.
        couse_click = new Course_click();
        lin_today.setOnClickListener(couse_click);
        lin_nearday.setOnClickListener(couse_click);
        lin_moreday.setOnClickListener(couse_click);
        // The pickers are built in initdate, which onCreate calls after initView. They are only
        // shown on click, so they exist by then.
        time_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector.show();
            }
        });
        time_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector2.show();
            }
        });
        // Puts the header into the today layout, which matches the IsToDay default of "1".
        initState();
        // Clears only the date range and keeps the other filters, then reloads from page 1.
        all_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeginTime = "";
                EndTime = "";
                mDataAdapter.clear();
                mCurrentCounter = 0;
                find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
            }
        });

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TvActivity.this,SearchCourseActivity.class));
            }
        });
        // Shows the overlay holding the notice text, and a tap on the overlay hides it again.
        img_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_cancle.setVisibility(View.VISIBLE);
            }
        });
        rel_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_cancle.setVisibility(View.GONE);
            }
        });
    }
    public void initState(){
        img_title_state.setImageResource(R.drawable.img_kc_jrkc);
        rcl_subject.setVisibility(View.VISIBLE);
        rcl_state.setVisibility(View.VISIBLE);
        rcl_date.setVisibility(View.GONE);
        rcl_is_join.setVisibility(View.GONE);
        time_lin.setVisibility(View.GONE);
    }

    /**
     * The current filter state shared by every find_Course call. An empty string means the field
     * is left out of the request form.
     */
    private String key = "";
    private String BeginTime = "";
    private String EndTime = "";
    private String SubjectId = "";
    private String States = "";
    private String IsEnter = "";
    private String DayTime = "";
    /**
     * Defaults to "1" so the first list load asks for today's lessons, which matches the layout
     * set by initState.
     */
    private String IsToDay = "1";
    private String IsNearDay = "";

    /**
     * Resets all filters, including key, and sets the mode flags. state 1 gives IsToDay "1",
     * IsNearDay "0"; state 2 gives "0","1"; any other value, such as -1, gives "0","0". It then
     * reselects the first chip of each row, requests page 1 and resets the time labels.
     */
    private void clearValue(int state){
        key = "";
        BeginTime = "";
        EndTime = "";
        SubjectId = "";
        States = "";
        IsEnter = "";
        DayTime = "";
        if(state==1){
            IsToDay = "1";
        }else{
            IsToDay = "0";
        }
        if(state==2){
            IsNearDay = "1";
        }else{
            IsNearDay = "0";
        }
        // Chip selection is reset before the request is sent, so the highlighted chips match the
        // cleared filters. The first chips are only highlighted, though: SubjectId, States and
        // DayTime stay empty.
        init();
        find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
        time_in.setText("开始时间");
        time_out.setText("结束时间");
    }
    /**
     * Marks only the first entry of each chip list as chosen and refreshes each row. With an empty
     * list it only notifies. Any exception here is printed and the remaining rows are skipped.
     */
    private void init(){
        try {
            if(chooseSubjects.size()>0){
                for (int i = 0;i<chooseSubjects.size();i++){
                    chooseSubjects.get(i).setChoose(false);
                }
                chooseSubjects.get(0).setChoose(true);
            }
            recyclerView_h_adapter.notifyDataSetChanged();
            if(list.size()>0){
                for (int i = 0;i<list.size();i++){
                    list.get(i).setChoose(false);
                }
                list.get(0).setChoose(true);
            }
            recyclerView_state_adapter.notifyDataSetChanged();
            if(nearDayBeen_list.size()>0){
                for (int i = 0;i<nearDayBeen_list.size();i++){
                    nearDayBeen_list.get(i).setChoose(false);
                }
                nearDayBeen_list.get(0).setChoose(true);
            }
            recyclerView_nearDay_adapter.notifyDataSetChanged();
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    /**
     * Each message code names which response field is ready. Because the Handler is built with no
     * Looper argument, it dispatches on the looper of the thread that constructs the activity.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Code 0 is shared by every request's failure path: network error, null parse and
            // parse exception, from getForm, See and find_Course alike.
            switch (msg.what){
                // Ends a pull-to-refresh if one is running. Otherwise, when the footer shows
                // Loading, it undoes the Page++ done by onBottom or mFooterClick and shows a retry
                // footer. Example: a failed load of page 3 sets Page back to 2, and a retry click
                // raises it to 3 again.
                case 0://失败提示
                    closeDialog();
                    GoToast.Toast(TvActivity.this, getResources().getString(R.string.remind));
                    if (isRefresh) {
                        isRefresh = false;
                        rcl_list_order.refreshComplete();
                    } else if (RecyclerViewStateUtils.getFooterViewState(rcl_list_order) == LoadingFooter.State.Loading) {
                        Page--;
                        RecyclerViewStateUtils.setFooterViewState(TvActivity.this, rcl_list_order, number, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    break;
                // ResultType 0 is treated as success. Otherwise the server's message is toasted.
                case 1://成功
                    closeDialog();

                    if (searchData.getResultType() == 0) {
                        //选择科目
                        chooseSubjects.addAll(searchData.getAppendData().getSubject());
                        // The first chip of each fetched row starts highlighted. Only the
                        // highlight is set; the filter fields stay empty until a chip is clicked.
                        if(chooseSubjects.size()>0){
                            chooseSubjects.get(0).setChoose(true);
                        }
                        recyclerView_h_adapter.notifyDataSetChanged();

                        //选择状态
                        list.addAll(searchData.getAppendData().getStates());
                        if(list.size()>0){
                            list.get(0).setChoose(true);
                        }
                        recyclerView_state_adapter.notifyDataSetChanged();
                        //最近日期
                        nearDayBeen_list.addAll(searchData.getAppendData().getNearDay());
                        if(nearDayBeen_list.size()>0){
                            nearDayBeen_list.get(0).setChoose(true);
                        }
                        recyclerView_nearDay_adapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(TvActivity.this, searchData.getMessage());
                    }
                    break;
                // Applies one page of lessons. On a refresh the list is emptied first; on a
                // load-more page the rows are appended.
                case 2:
                    closeDialog();
                    if (isRefresh) {
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }
                    if (course.getResultType() == 0) {
                        // Page is taken from the server's reply rather than trusted from the local
                        // counter.
                        Page = course.getAppendData().getPage();
                        mDataAdapter.addAll(course.getAppendData().getItems());
                        // mCurrentCounter counts all rows held so far. onBottom compares it with
                        // the server total to decide whether another page exists.
                        mCurrentCounter = mDataAdapter.getDataList().size();
                        // An empty result hides the list and shows the lin_course view in its
                        // place.
                        if(mCurrentCounter>0){
                            rcl_list_order.setVisibility(View.VISIBLE);
                            lin_course.setVisibility(View.GONE);
                        }else{
                            rcl_list_order.setVisibility(View.GONE);
                            lin_course.setVisibility(View.VISIBLE);
                        }
                        // number is the rows-per-page figure handed to the footer calls, derived
                        // by integer division. Example: total 45 over totalPage 5 gives 9, and
                        // total 47 over 5 also gives 9.
                        if(course.getAppendData().getTotal()!=0){
                            number = course.getAppendData().getTotal()/course.getAppendData().getTotalPage();
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_list_order.refreshComplete();
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(rcl_list_order, LoadingFooter.State.Normal);
                        }
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        // A non-success reply on refresh just ends the refresh. On a load-more, it
                        // undoes the page increment and offers a retry, the same as case 0.
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_list_order.refreshComplete();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            Page--;
                            RecyclerViewStateUtils.setFooterViewState(TvActivity.this, rcl_list_order, number, LoadingFooter.State.NetWorkError, mFooterClick);
                        }
                    }
                    break;
                // A successful enter request opens WebActivity with the returned H5Url under the
                // "Url" extra.
                case 3:
                    closeDialog();
                    if(see.getResultType()==0){
                        Intent intent = new Intent(TvActivity.this,WebActivity.class);
                        String url = see.getAppendData().getH5Url();
                        Log.e("Url","error:"+url);
                        intent.putExtra("Url",url);
                        startActivity(intent);
                    }else{
                        GoToast.Toast(TvActivity.this, see.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 选择状态list
     */

    private List<Choose.AppendDataBean.StatesBean> list = new ArrayList<>();

    /**
     * Renders state chips from the same list the activity fills. The chosen chip gets title_color
     * text and the img_line background, and the others get black text on btn_my_back_white.
     */
    public class RecyclerView_State_Adapter extends RecyclerView.Adapter<RecyclerView_State_Adapter.ViewHolder>{
        private List<Choose.AppendDataBean.StatesBean> states = new ArrayList<>();
        private Context context;
        public RecyclerView_State_Adapter(List<Choose.AppendDataBean.StatesBean> states,Context context) {
            this.states = states;
            this.context = context;
        }
        @Override
        public RecyclerView_State_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.choose_subject_layout, null);
            return new ViewHolder(view);
        }
        /**
         * position is captured at bind time, and the click delegates to course_State_Click, which
         * rewrites the choose flags and rebinds every row.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.mTextView.setText(states.get(position).getValue());
            if(states.get(position).isChoose()){
                holder.mTextView.setTextColor(context.getResources().getColor(R.color.title_color));
                holder.lin_choose_subject.setBackgroundResource(R.drawable.img_line);
            }else{
                holder.mTextView.setTextColor(context.getResources().getColor(R.color.black));
                holder.lin_choose_subject.setBackgroundResource(R.drawable.btn_my_back_white);
            }
            holder.lin_choose_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    course_State_Click(position);
                }
            });
        }
        @Override
        public int getItemCount() {
            return states.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;
            public LinearLayout lin_choose_subject;
            public ViewHolder(View v) {
                super(v);
                mTextView = v.findViewById(R.id.subject_name);
                lin_choose_subject = v.findViewById(R.id.lin_choose_subject);
            }
        }
    }
    /**
     * 选择日期list
     */
    private List<Choose.AppendDataBean.NearDayBean> nearDayBeen_list = new ArrayList<>();

    /**
     * Same chip rendering as the state adapter but over nearDayBeen_list. A click goes to
     * course_Date_Click, which sets DayTime.
     */
    public class RecyclerView_NearDay_Adapter extends RecyclerView.Adapter<RecyclerView_NearDay_Adapter.ViewHolder>{
        private List<Choose.AppendDataBean.NearDayBean> nearDays = new ArrayList<>();
        private Context context;
        public RecyclerView_NearDay_Adapter(List<Choose.AppendDataBean.NearDayBean> nearDays,Context context) {
            this.nearDays = nearDays;
            this.context = context;
        }
        @Override
        public RecyclerView_NearDay_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.choose_subject_layout, null);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.mTextView.setText(nearDays.get(position).getValue());
            if(nearDays.get(position).isChoose()){
                holder.mTextView.setTextColor(context.getResources().getColor(R.color.title_color));
                holder.lin_choose_subject.setBackgroundResource(R.drawable.img_line);
            }else{
                holder.mTextView.setTextColor(context.getResources().getColor(R.color.black));
                holder.lin_choose_subject.setBackgroundResource(R.drawable.btn_my_back_white);
            }
            holder.lin_choose_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    course_Date_Click(position);
                }
            });
        }
        @Override
        public int getItemCount() {
            return nearDays.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;
            public LinearLayout lin_choose_subject;
            public ViewHolder(View v) {
                super(v);
                mTextView = v.findViewById(R.id.subject_name);
                lin_choose_subject = v.findViewById(R.id.lin_choose_subject);
            }
        }
    }
    /**
     * Requests the filter options once at start. It posts uid, timestamp and tk, where tk is
     * MD5Util.MD5Encode of the uid string joined with the millisecond timestamp. Handler case 1
     * reads the parsed Choose.
     */
    private void getForm() {
        long timestamp = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        String Uid = cookie.getShare().getString("UserId", "");
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", Uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(Uid + timestamp + ""))
                .build();
        Request request = new Request.Builder()
                .url(RequestUrl.GetSearchData)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    searchData = JSON.parseObject(result, Choose.class);
                    // A body that parses to null is reported as a failure (code 0) rather than
                    // reaching case 1.
                    handler.sendEmptyMessage(searchData == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
    private int seePosition;
    /**
     * Asks the server for a lesson's entry link, showing a progress dialog until the handler
     * closes it. The form sends the stored user id, real name and head plus the course id. Unlike
     * the other two requests, it sends no timestamp or tk.
     */
    private void See(String courseId,int position) {
        seePosition = position;
        showRequestDialog("正在进入课程...");
        OkHttpClient okHttpClient = new OkHttpClient();
        String YxUserName = cookie.getShare().getString("RealName", "");
        String YxUserId = cookie.getShare().getString("UserId", "");
        String Head = cookie.getShare().getString("Head", "");
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("YxUserId",YxUserId)
                .addFormDataPart("YxUserName",YxUserName)
                .addFormDataPart("CourseId",courseId+"")
                .addFormDataPart("YxUserHead",Head)
                .build();
        Request request = new Request.Builder()
                .url(RequestUrl.Go)
                .post(requestBody)
                .build();
        // Reading the body happens outside the try, so only the parse step falls back to code 0.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("LoginActivity","error"+result);
                try {
                    see = JSON.parseObject(result, See.class);
                    handler.sendEmptyMessage(see == null ? 0 : 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
    /**
     * Posts one list query. uid, timestamp, _curPage and tk are always sent, and each filter is
     * added only when it is non-empty. The parameters shadow the fields, so the values passed by
     * the caller are the ones sent. Handler case 2 consumes the parsed Course.
     */
    private void find_Course(int page,String key,String BeginTime,String EndTime,String SubjectId,String States,String IsEnter,String DayTime,String IsToDay,String IsNearDay) {
        showRequestDialog("加载更多信息..");
        long timestamp = System.currentTimeMillis();
        OkHttpClient okHttpClient = new OkHttpClient();
        String Uid = cookie.getShare().getString("UserId", "");
        MultipartBody.Builder builder  = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid",Uid);
        builder.addFormDataPart("timestamp",timestamp + "");
        builder.addFormDataPart("_curPage",page+"");
        // Skipping empty values lets the server tell an unset filter from one set to a value.
        // IsToDay and IsNearDay hold "0" after clearValue, so those two are sent.
        if(!"".equals(key)){
            builder.addFormDataPart("key",key+"");
        }
        if(!"".equals(BeginTime)){
            builder.addFormDataPart("BeginTime",BeginTime+"");
        }
        if(!"".equals(EndTime)){
            builder.addFormDataPart("EndTime",EndTime+"");
        }
        if(!"".equals(SubjectId)){
            builder.addFormDataPart("SubjectId",SubjectId+"");
        }
        if(!"".equals(States)){
            builder.addFormDataPart("States",States+"");
        }
        if(!"".equals(IsEnter)){
            builder.addFormDataPart("IsEnter",IsEnter+"");
        }
        if(!"".equals(DayTime)){
            builder.addFormDataPart("DayTime",DayTime+"");
        }
        if(!"".equals(IsToDay)){
            builder.addFormDataPart("IsToDay",IsToDay+"");
        }
        if(!"".equals(IsNearDay)){
            builder.addFormDataPart("IsNearDay",IsNearDay+"");
        }
        Log.e("LoginActivity",RequestUrl.FDWCourse_GetList+"?uid="+Uid+"&timestamp="+ timestamp + "&tk="+MD5Util.MD5Encode(Uid + timestamp + ""));
        // tk is computed the same way as in getForm, from the same timestamp already placed in the
        // form.
        builder.addFormDataPart("tk",MD5Util.MD5Encode(Uid + timestamp + ""));
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(RequestUrl.FDWCourse_GetList)
                .post(requestBody)
                .build();
        // Each call builds a new OkHttpClient and does not cancel earlier calls. Overlapping
        // queries can finish in any order, and the last response to arrive overwrites course.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                Log.e("TAG", "执行333"+result);

                try {
                    course = JSON.parseObject(result, Course.class);
                    handler.sendEmptyMessage(course == null ? 0 : 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Highlights only the chosen subject, stores its key as SubjectId and reloads from page 1. The
     * position comes from the subject chip adapter.
     */
    public void course_Subject_Click(int position){
        for (int i = 0;i<chooseSubjects.size();i++){
            chooseSubjects.get(i).setChoose(false);
        }
        chooseSubjects.get(position).setChoose(true);
        SubjectId = chooseSubjects.get(position).getKey();
        recyclerView_h_adapter.notifyDataSetChanged();
        mDataAdapter.clear();
        mCurrentCounter = 0;
        find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
    }
    /**
     * The key is turned into a string with +"" before being stored in States.
     */
    public void course_State_Click(int position){
        for (int i = 0;i<list.size();i++){
            list.get(i).setChoose(false);
        }
        list.get(position).setChoose(true);
        States = list.get(position).getKey()+"";
        recyclerView_state_adapter.notifyDataSetChanged();
        mDataAdapter.clear();
        mCurrentCounter = 0;
        find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
    }
    /**
     * Same flow for the near-day row, storing the chosen key in DayTime.
     */
    public void course_Date_Click(int position){
        for (int i = 0;i<nearDayBeen_list.size();i++){
            nearDayBeen_list.get(i).setChoose(false);
        }
        nearDayBeen_list.get(position).setChoose(true);
        DayTime = nearDayBeen_list.get(position).getKey()+"";
        recyclerView_nearDay_adapter.notifyDataSetChanged();
        mDataAdapter.clear();
        mCurrentCounter = 0;
        find_Course(Page = 1,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
    }
    /**
     * Switches between the three modes. clearValue resets the filters and already enqueues a
     * page-1 request, and then the mode's filter rows are shown or hidden.
     */
    private class Course_click implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.lin_today: //今日课程
                    clearValue(1);
                    img_title_state.setImageResource(R.drawable.img_kc_jrkc);
                    rcl_subject.setVisibility(View.VISIBLE);
                    rcl_state.setVisibility(View.VISIBLE);
                    rcl_date.setVisibility(View.GONE);
                    rcl_is_join.setVisibility(View.GONE);
                    time_lin.setVisibility(View.GONE);
                    // The adapter is cleared after the request is enqueued but before its response
                    // can be handled on this thread, so the new page still lands in an empty list.
                    mDataAdapter.clear();
                    mCurrentCounter = 0;
                    break;
                // The near-day mode hides the state row and shows the date row and the join row.
                case R.id.lin_nearday://近期课程
                    clearValue(2);
                    img_title_state.setImageResource(R.drawable.img_kc_jqkc);
                    rcl_subject.setVisibility(View.VISIBLE);
                    rcl_state.setVisibility(View.GONE);
                    rcl_date.setVisibility(View.VISIBLE);
                    rcl_is_join.setVisibility(View.VISIBLE);
                    time_lin.setVisibility(View.GONE);
                    mDataAdapter.clear();
                    mCurrentCounter = 0;
                    break;
                // The more mode is the only one that shows the date-range fields. clearValue(-1)
                // sends IsToDay and IsNearDay both as "0".
                case R.id.lin_moreday://更多课程
                    clearValue(-1);
                    img_title_state.setImageResource(R.drawable.img_kc_gdkc);
                    rcl_subject.setVisibility(View.VISIBLE);
                    rcl_state.setVisibility(View.VISIBLE);
                    rcl_date.setVisibility(View.GONE);
                    rcl_is_join.setVisibility(View.VISIBLE);
                    time_lin.setVisibility(View.VISIBLE);
                    mDataAdapter.clear();
                    mCurrentCounter = 0;
                    break;
            }
        }
    }
    /**
     * 列表课程
     */
    private List<Course.AppendDataBean.ItemsBean> list_course = new ArrayList<>();
    /**
     * Hold the pickers' last chosen parts: zero-padded after a pick, unpadded when seeded from the
     * current time.
     */
    String start_month = "";
    String start_day = "";
    String start_hh = "";
    String start_mm = "";
    String end_month = "";
    String end_day = "";
    String end_hh = "";
    String end_mm = "";
    String start_time = "";
    String end_time = "";

    List<Course.AppendDataBean.ItemsBean> dataList = null;
    /**
     * Set only by onRefresh and cleared when the handler finishes that refresh. It tells the
     * handler whether to replace the list or append to it.
     */
    private boolean isRefresh = false;
    /**
     * Rows per page as derived in handler case 2. It stays 0 until a reply with a non-zero total
     * arrives.
     */
    private int number = 0;
    /**
     * The page last requested, or the page the server reports. It is raised before a load-more and
     * lowered again if that load fails.
     */
    private int Page = 1;
    private ClassCourseAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Number of lesson rows currently held. It is compared against the server total to decide
     * whether more pages exist.
     */
    private int mCurrentCounter = 0;
    /**
     * Builds the paged lesson list: ClassCourseAdapter holds the rows and LRecyclerViewAdapter
     * wraps it with refresh and footer handling. It also wires pull-to-refresh, load-more and item
     * clicks.
     */
    public void intRecyleView() {

        dataList = new ArrayList<Course.AppendDataBean.ItemsBean>();
        mDataAdapter = new ClassCourseAdapter(this);
        mDataAdapter.setDataList(dataList);
        // Click handling and footer states go through this wrapper. mDataAdapter still owns the
        // data list.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        rcl_list_order.setAdapter(mLRecyclerViewAdapter);

        rcl_list_order.setLayoutManager(new LinearLayoutManager(this));

        // 设置下拉刷新开始视图
        rcl_list_order.setRefreshProgressStyle(22);
        rcl_list_order.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcl_list_order.setLScrollListener(new LRecyclerView.LScrollListener() {
            // A pull resets paging to page 1 and flags isRefresh, so the handler clears the old
            // rows when the reply arrives.
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(rcl_list_order, LoadingFooter.State.Normal);
                isRefresh = true;
                mCurrentCounter = 0;
                Page = 1;
                find_Course(Page,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
            }

            @Override
            public void onScrollUp() {
            }

            // 滑动到最下面时的上拉操作
            @Override
            public void onBottom() {
                // Returns early while a page is already loading, so repeated bottom events do not
                // request the same page twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_list_order);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // Before any list reply, course is null and the footer goes straight to TheEnd.
                if (course != null && course.getAppendData()!=null) {
                    // Example: with 20 rows held and a total of 45, Page goes from 2 to 3 and the
                    // next page is requested. With 45 of 45 the footer shows TheEnd.
                    if (mCurrentCounter < course.getAppendData().getTotal()) {
                        // loading more
                        RecyclerViewStateUtils.setFooterViewState(TvActivity.this, rcl_list_order, number, LoadingFooter.State.Loading, null);
                        Page++;
                        find_Course(Page,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
                    } else {
                        //the end
                        RecyclerViewStateUtils.setFooterViewState(TvActivity.this, rcl_list_order, number, LoadingFooter.State.TheEnd, null);
                    }
                } else {
                    RecyclerViewStateUtils.setFooterViewState(TvActivity.this, rcl_list_order, number, LoadingFooter.State.TheEnd, null);
                }
            }

            // 滑动时
            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            // 滑动中
            @Override
            public void onScrollDown() {
            }
        });

        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only positions inside the data list open TvDetailActivity, passing the course id
                // as a string under "course_id".
                if (position<mDataAdapter.getDataList().size()) {
                    startActivity(new Intent(TvActivity.this,TvDetailActivity.class).putExtra("course_id", mDataAdapter.getDataList().get(position).getCourseId() + ""));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Puts the list into its refreshing state as soon as it is set up.
        rcl_list_order.setRefreshing(true);
    }
    /**
     * Recycleview  数据适配器控制类
     */
    public class ClassCourseAdapter extends ListBaseAdapter<Course.AppendDataBean.ItemsBean> {


        private LayoutInflater mLayoutInflater;

        /**
         * The inflater is created once here and reused by every onCreateViewHolder call.
         */
        public ClassCourseAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the row keep its layout params without
            // being added to the parent twice.
            View view = mLayoutInflater.inflate(R.layout.item_zhibo_layout, parent, false);
            return new ClassCourseAdapter.ViewHolder(view);
        }


        /**
         * Fills the row from the item at position: teacher head loaded through Glide, title,
         * state, day with begin~end time, teacher, user count with the "人" suffix, and subject.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Course.AppendDataBean.ItemsBean item = mDataList.get(position);
            //数据绑定
            ViewHolder mHolder = (ViewHolder) holder;

            Glide.with(TvActivity.this).load(item.getTeacherHead()).into(mHolder.img_zhibo);
            mHolder.img_see.setImageResource(R.drawable.img_fax_qgk);
            mHolder.tv_zhibo_name.setText(""+item.getCourseTitle());
            mHolder.tv_zhibo_state.setText(item.getStatesName());
            mHolder.tv_zhibo_time.setText(item.getCourseDay()+" "+item.getCourseBeginTime()+"~"+item.getCourseEndTime());
            mHolder.tv_zhibo_teacher.setText(item.getTeacherName());
            mHolder.tv_zhibo_people.setText(item.getCourseUserCount()+"人");
            mHolder.tv_zhibo_type.setText(item.getSubjectName());
            // The enter button appears only when IsShowButton is 1. Its click calls See with the
            // row's course id.
            if(item.getIsShowButton()==1){
                mHolder.img_see.setVisibility(View.VISIBLE);
            }else{
                mHolder.img_see.setVisibility(View.GONE);
            }
            mHolder.img_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    See(""+mDataList.get(position).getCourseId(),position);
                }
            });
            // The divider is hidden on the first row.
            if(position==0){
                mHolder.view_line.setVisibility(View.GONE);
            }
        }






        /**
         * Caches the row's views once per holder so binding does not look them up again.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView img_zhibo,img_zhibo_state,img_see;
            private TextView tv_zhibo_state, tv_zhibo_name, tv_zhibo_time, tv_zhibo_teacher, tv_zhibo_people, tv_zhibo_type;
            private View view_line;
            public ViewHolder(View itemView) {
                super(itemView);
                img_zhibo = itemView.findViewById(R.id.img_zhibo);
                img_zhibo_state = itemView.findViewById(R.id.img_zhibo_state);
                tv_zhibo_state = itemView.findViewById(R.id.tv_zhibo_state);
                tv_zhibo_name = itemView.findViewById(R.id.tv_zhibo_name);
                tv_zhibo_time = itemView.findViewById(R.id.tv_zhibo_time);
                tv_zhibo_teacher = itemView.findViewById(R.id.tv_zhibo_teacher);
                tv_zhibo_people = itemView.findViewById(R.id.tv_zhibo_people);
                tv_zhibo_type = itemView.findViewById(R.id.tv_zhibo_type);
                img_see = itemView.findViewById(R.id.img_see);
                view_line = itemView.findViewById(R.id.view_line);
            }
        }
    }


    /**
     * Retry for the NetWorkError footer. The failure path has already lowered Page, so Page++
     * requests the same page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(TvActivity.this, rcl_list_order, number, LoadingFooter.State.Loading, null);
            Page++;
            find_Course(Page,key,BeginTime,EndTime,SubjectId,States,IsEnter,DayTime,IsToDay,IsNearDay);
        }
    };





}
