/*
 * Shows a filterable, paged list of questions with a horizontal row of subject chips above it and
 * four status tabs. Network calls run on OkHttp's background threads, store the parsed reply in a
 * field (subjectEntry or qsDataEntry), and post a bare message to the main-thread handler: 0 for
 * any failure, 1 for subjects and 2 for a page of questions. Three things feed each request and
 * are reused by every reload path: the tab filter (approveState, answerState), SubjectId and Page.
 * The reload paths are tab clicks, chip clicks, pull-to-refresh, bottom scroll and the footer
 * retry. Tapping a row opens a detail screen whose result can remove that row here.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.QsDataEntry;
import com.garlaria.cloudschool.entity.SubjectEntry;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.LRecyleView.ListBaseAdapter;
import com.garlaria.cloudschool.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QuestionListActivity extends BaseActivity {
    /**
     * The three filters start at "0", matching the first tab and the catch-all subject chip, so
     * the first load needs no click.
     */
    String approveState="0";
    String answerState="0";
    String SubjectId="0";


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread. That makes it the one place the network callbacks may touch views. The payload
     * travels in fields, not in the message, so each field must be written before
     * sendEmptyMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shared failure path for both requests: it hides the progress dialog, stops a
                // pull-to-refresh spinner if one is running, and shows a generic toast.
                case 0:
                    closeDialog();
                    if (isRefresh) {
                        isRefresh = false;
                        lrlData.refreshComplete();
                    }
                    GoToast.Toast(QuestionListActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    // A resultType of 0 is treated as success. The chip list is rebuilt with a
                    // synthetic first entry, key "0", pre-checked, followed by the server's
                    // subjects. Reloading therefore always resets the selection to that first
                    // chip.
                    if (subjectEntry.getResultType() == 0) {
                        mlist.clear();
                        SubjectEntry.AppendDataBean appendDataBean = new SubjectEntry.AppendDataBean();
                        appendDataBean.setKey("0");
                        appendDataBean.setValue("全部");
                        appendDataBean.setCheck(true);
                        mlist.add(appendDataBean);
                        mlist.addAll(subjectEntry.getAppendData());
                        rclSubjectAdapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(QuestionListActivity.this, subjectEntry.getMessage());
                    }
                    break;
                case 2:
                    closeDialog();
                    // A pull-to-refresh discards the old rows only when the reply arrives, so the
                    // list stays visible while loading.
                    if (isRefresh) {
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }
                    if (qsDataEntry.getResultType()==0) {
                        mDataAdapter.addAll(qsDataEntry.getAppendData().getItems());
                        // mCurrentCounter is recomputed from the adapter's list rather than
                        // incremented, so it equals the loaded row count. For example, after pages
                        // 1 and 2 of eight rows each it is 16.
                        mCurrentCounter = mDataAdapter.getDataList().size();
                        if (isRefresh) {
                            isRefresh = false;
                            lrlData.refreshComplete();
                        } else {
                            // After a load-more succeeds the footer goes back to Normal, which
                            // lets onBottom fire again.
                            RecyclerViewStateUtils.setFooterViewState(lrlData, LoadingFooter.State.Normal);
                        }
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }else{
                        // A non-zero resultType during a refresh just stops the spinner. During a
                        // load-more, the footer switches to its error state with mFooterClick as
                        // the retry action.
                        if (isRefresh){
                            isRefresh=false;
                            lrlData.refreshComplete();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        }else {
                            RecyclerViewStateUtils.setFooterViewState(QuestionListActivity.this, lrlData, PageSize, LoadingFooter.State.NetWorkError, mFooterClick);

                        }
                    }
                    break;
            }
        }
    };
    /**
     * Backing list shared by reference with rclSubjectAdapter; handleMessage and changeState
     * mutate it in place and then notify.
     */
    List<SubjectEntry.AppendDataBean> mlist;
    private SubjectEntry subjectEntry;

    @BindView(R.id.rcl_subject)
    RecyclerView rclSubject;
    private RclSubjectAdapter rclSubjectAdapter;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rel_01)
    RelativeLayout rel01;
    @BindView(R.id.rel_02)
    RelativeLayout rel02;
    @BindView(R.id.rel_03)
    RelativeLayout rel03;
    @BindView(R.id.rel_04)
    RelativeLayout rel04;
    @BindView(R.id.lrl_data)
    LRecyclerView lrlData;

    /**
     * Convenience launcher; the screen needs no extras.
     */
    public static void startQuestionListActivity(Context context) {
        Intent intent = new Intent(context, QuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ButterKnife.bind(this);

        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("问答本");

        // Subject chips scroll horizontally. The list and adapter must exist before getSubject,
        // because message 1 refills mlist and notifies rclSubjectAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclSubject.setLayoutManager(layoutManager);
        mlist = new ArrayList<>();
        rclSubjectAdapter = new RclSubjectAdapter(mlist, this);
        rclSubject.setAdapter(rclSubjectAdapter);
        getSubject();


        intRecyleView();

    }

    /**
     * Posts uid, a millisecond timestamp and tk, the MD5Util hash of uid followed by that same
     * timestamp. Both fields must come from the single time value read here. The reply arrives
     * asynchronously through the handler as message 1, or as 0 on failure.
     */
    public void getSubject() {
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Common/GetSubjectList").post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once and parsed with fastjson. Any read or parse exception
                    // is turned into the failure message instead of escaping the callback thread.
                    subjectEntry = JSON.parseObject(response.body().string(), SubjectEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Requests one page of questions for the given filters, sent as multipart form fields.
     * answerState goes out under the name "State", and page is 1-based. A progress dialog is shown
     * before the call; only handler messages 0 and 2 close it.
     */
    public void getData(String approveState,String  answerState,String SubjectId,int page) {
        showRequestDialog("加载更多信息...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("approveState", approveState)
                .addFormDataPart("State",answerState)
                .addFormDataPart("SubjectId", SubjectId)
                .addFormDataPart("Page",  page+"")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder().url(getHost() + "/ask/GetList").post(body).build();
        // Logs the same parameters as a query string for debugging; the actual request is still a
        // multipart POST.
        Log.e("TAG", "==="+getHost() + "/ask/GetList?uid="+uid + "&timestamp="+time + "&approveState="+approveState  + "&State="+answerState  + "&SubjectId="+SubjectId  + "&Page="+page
                +"&tk="+MD5Util.MD5Encode(uid + time));
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The parsed page is kept in qsDataEntry. onBottom later reads its total page
                    // count to decide whether more pages exist.
                    qsDataEntry = JSON.parseObject(response.body().string(), QsDataEntry.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    /**
     * Adapter for the subject chips. It renders mlist directly and delegates selection to
     * changeState in the outer activity.
     */
    private class RclSubjectAdapter extends RecyclerView.Adapter<RclSubjectAdapter.ViewHoder> {
        private List<SubjectEntry.AppendDataBean> list;
        private Context context;

        public RclSubjectAdapter(List<SubjectEntry.AppendDataBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_subject_layout, null);
            return new ViewHoder(view);
        }

        @Override
        public void onBindViewHolder(ViewHoder hoder, final int position) {
            // Checked chips use the green text and img_mm background; all others use black text
            // and img_zw. Because every bind sets both branches, recycled views never keep a stale
            // highlight.
            hoder.tv_subject_name.setText(list.get(position).getValue());

            if (list.get(position).isCheck()){
                hoder.tv_subject_name.setBackgroundResource(R.drawable.img_mm);
                hoder.tv_subject_name.setTextColor(getResources().getColor(R.color.text_green));
            }else {
                hoder.tv_subject_name.setBackgroundResource(R.drawable.img_zw);
                hoder.tv_subject_name.setTextColor(getResources().getColor(R.color.text_black));
            }

            // The listener captures the bind-time position. That is valid because changeState only
            // flips flags and calls notifyDataSetChanged, which rebinds every chip.
            hoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.log("互动答疑-（选择学科名称）");
                    MobclickAgent.onEvent(QuestionListActivity.this,"click44");
                    changeState(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHoder extends RecyclerView.ViewHolder {
            private TextView tv_subject_name;

            public ViewHoder(View itemView) {
                super(itemView);
                tv_subject_name = itemView.findViewById(R.id.tv_subject_name);
            }
        }
    }
    /**
     * Single selection: every flag is cleared before p is set, so exactly one chip is checked. The
     * chip's key becomes SubjectId and the list reloads from page 1 under the current tab filter.
     */
    private void changeState(int p){
        for (SubjectEntry.AppendDataBean appendDataBean:mlist){
            appendDataBean.setCheck(false);
        }
        mlist.get(p).setCheck(true);
        rclSubjectAdapter.notifyDataSetChanged();
        SubjectId=mlist.get(p).getKey();
        refresh();

    }

    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.v_01)
    View v01;
    @BindView(R.id.v_02)
    View v02;
    @BindView(R.id.v_03)
    View v03;
    @BindView(R.id.v_04)
    View v04;

    /**
     * Each tab first resets all four tabs to black text with a white underline. It then sets its
     * own filter pair, reloads, and paints itself green. The pairs sent are (answerState,
     * approveState) = (0,0), (2,0), (1,2) and (0,4). The back arrow only finishes the activity.
     */
    @OnClick({R.id.rel_01, R.id.rel_02, R.id.rel_03, R.id.rel_04, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_01:
                setAllUnCheck();
                answerState="0";
                approveState="0";
                refresh();
                tv01.setTextColor(getResources().getColor(R.color.text_green));
                v01.setBackgroundColor(getResources().getColor(R.color.text_green));
                break;
            case R.id.rel_02:
                LogUtil.log("互动答疑-等待问答");
                MobclickAgent.onEvent(this,"click42");
                setAllUnCheck();
                answerState="2";
                approveState="0";
                refresh();
                tv02.setTextColor(getResources().getColor(R.color.text_green));
                v02.setBackgroundColor(getResources().getColor(R.color.text_green));
                break;
            case R.id.rel_03:
                LogUtil.log("互动答疑-已回答");
                MobclickAgent.onEvent(this,"click43");
                setAllUnCheck();
                answerState="1";
                approveState="2";
                refresh();
                tv03.setTextColor(getResources().getColor(R.color.text_green));
                v03.setBackgroundColor(getResources().getColor(R.color.text_green));
                break;
            case R.id.rel_04:
                LogUtil.log("互动答疑-等待审核");
                MobclickAgent.onEvent(this,"click41");
                setAllUnCheck();
                answerState="0";
                approveState="4";
                refresh();
                tv04.setTextColor(getResources().getColor(R.color.text_green));
                v04.setBackgroundColor(getResources().getColor(R.color.text_green));
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Empties the list right away so rows from the previous filter vanish before the new page
     * arrives. isRefresh stays false, so message 2 appends to the emptied list and sets the footer
     * to Normal instead of ending a spinner.
     */
    public void refresh(){
        Page=1;
        mDataAdapter.getDataList().clear();
        mDataAdapter.notifyDataSetChanged();
        getData(approveState,answerState,SubjectId,Page);
    }

    private void setAllUnCheck() {
        tv01.setTextColor(getResources().getColor(R.color.black));
        tv02.setTextColor(getResources().getColor(R.color.black));
        tv03.setTextColor(getResources().getColor(R.color.black));
        tv04.setTextColor(getResources().getColor(R.color.black));

        v01.setBackgroundColor(getResources().getColor(R.color.white));
        v02.setBackgroundColor(getResources().getColor(R.color.white));
        v03.setBackgroundColor(getResources().getColor(R.color.white));
        v04.setBackgroundColor(getResources().getColor(R.color.white));
    }
    /**
     * List state shared by the loader, the handler and the scroll callbacks. isRefresh marks a
     * pull-to-refresh in flight, Page is the 1-based page last requested, and click_pos remembers
     * which row opened the detail screen. PageSize is used only by the footer helper; it is not
     * sent to the server.
     */
    List<QsDataEntry.AppendDataBean.ItemsBean> dataList=null;
    private boolean isRefresh=false;
    private int Page=1;
    private QuestionAdapter mDataAdapter=null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter=null;
    private int mCurrentCounter=0;
    private int click_pos=0;
    private int PageSize=8;
    private QsDataEntry qsDataEntry;



    /**
     * Wires the question list. QuestionAdapter holds the rows, and LRecyclerViewAdapter wraps it
     * to add the refresh header and loading footer.
     */
    public void intRecyleView() {
        dataList = new ArrayList<>();
        mDataAdapter = new QuestionAdapter(this);
        mDataAdapter.setDataList(dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        lrlData.setAdapter(mLRecyclerViewAdapter);
        lrlData.setLayoutManager(new LinearLayoutManager(this));
        lrlData.setRefreshProgressStyle(22);
        lrlData.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        lrlData.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            // A pull-to-refresh resets the footer and paging and flags isRefresh. Message 2 then
            // clears the old rows and completes the spinner.
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(lrlData, LoadingFooter.State.Normal);
                isRefresh = true;
                mCurrentCounter = 0;
                Page = 1;
                getData(approveState,answerState,SubjectId,Page);
            }

            @Override
            public void onBottom() {
                // Skips when a load is already running or no page has come back yet, because the
                // total page count is unknown until then.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lrlData);
                if (state == LoadingFooter.State.Loading || qsDataEntry == null || qsDataEntry.getAppendData() == null) {
                    return;
                }
                // Paging stops at the server's count. For example, with getTotalPage() = 3,
                // bottoming out at Page 1 requests page 2 and then page 3. At Page 3 the test 3 <
                // 3 fails and the footer shows TheEnd.
                if (Page < qsDataEntry.getAppendData().getTotalPage()) {
                    RecyclerViewStateUtils.setFooterViewState(QuestionListActivity.this, lrlData, PageSize, LoadingFooter.State.Loading, null);
                    Page++;
                    getData(approveState,answerState,SubjectId,Page);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(QuestionListActivity.this, lrlData, PageSize, LoadingFooter.State.TheEnd, null);
                }

            }
        });
        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or beyond the loaded row count are ignored, so only real question
                // rows open the detail screen. The id is passed as a string extra named "qId", and
                // 999 is the request code that onActivityResult checks.
                if (position < mDataAdapter.getDataList().size()) {
                    click_pos=position;
                    LogUtil.log("互动答疑-问题详情");
                    MobclickAgent.onEvent(QuestionListActivity.this,"click46");
                    Intent intent = new Intent(QuestionListActivity.this, QuestionListDetailActivity.class);
                    intent.putExtra("qId",mDataAdapter.getDataList().get(position).getId()+"");
                    startActivityForResult(intent,999);

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Puts the list into its refreshing state when the screen opens. Nothing else in onCreate
        // requests the first page of questions.
        lrlData.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 999 request answered with result 120 removes the row recorded in click_pos from
        // the adapter's list.
        if (requestCode==999&&resultCode==120){
            mDataAdapter.getDataList().remove(click_pos);
            mDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry action attached to the footer when a load-more fails. It shows the loading footer and
     * asks for the page after the current Page value.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(QuestionListActivity.this, lrlData, PageSize, LoadingFooter.State.Loading, null);
            Page++;
            getData(approveState,answerState,SubjectId,Page);
        }
    };




    /**
     * Renders one question row per item: avatar, time, title, text, an image grid and the
     * img_return marker.
     */
    private class QuestionAdapter extends ListBaseAdapter<QsDataEntry.AppendDataBean.ItemsBean>{

        private LayoutInflater mLayoutInflater;

        public QuestionAdapter(Context mContext) {
            this.mLayoutInflater = LayoutInflater.from(mContext);
            this.mContext=mContext;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHoder(mLayoutInflater.inflate(R.layout.item_question_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyHoder hoder= (MyHoder) holder;
            final QsDataEntry.AppendDataBean.ItemsBean qsbean = mDataList.get(position);

            GlideUtil.GlideDisPlayImage(mContext,qsbean.getCreateByHead(),hoder.cv_head);
            hoder.tv_time.setText(qsbean.getCreateTimeText());
            hoder.tv_username.setText(qsbean.getTitle());
            hoder.question_title.setText(qsbean.getContentTxt());

            // The grid's column count follows the image count, capped at 3: one image gets one
            // wide column and two images get two columns. With no images the adapter is set to
            // null, so a recycled row does not keep the previous question's pictures.
            if (qsbean.getImageUrls().size()>=3){
                hoder.mygv_data.setNumColumns(3);
                hoder.mygv_data.setAdapter(new ImageAdapter(mContext,qsbean.getImageUrls(),3));
            }else if (qsbean.getImageUrls().size()==2){
                hoder.mygv_data.setNumColumns(2);
                hoder.mygv_data.setAdapter(new ImageAdapter(mContext,qsbean.getImageUrls(),2));
            }else if (qsbean.getImageUrls().size()==1){
                hoder.mygv_data.setNumColumns(1);
                hoder.mygv_data.setAdapter(new ImageAdapter(mContext,qsbean.getImageUrls(),1));
            }else {
                hoder.mygv_data.setAdapter(null);
            }

            // Tapping a picture opens the gallery with this question's full URL list and the
            // tapped index p. It also passes the extra "network" = 1.
            hoder.mygv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {

                    LogUtil.log("互动答疑-问题列表-照片点击");
                    MobclickAgent.onEvent(QuestionListActivity.this,"click45");

                    Intent intent = new Intent(QuestionListActivity.this, GallaryActivity.class);
                    intent.putExtra("img_data", (Serializable) qsbean.getImageUrls());
                    intent.putExtra("position", p);
                    intent.putExtra("network", 1);
                    startActivity(intent);
                }
            });

            // The marker is shown only when getApproveState() is exactly 3. Every other value
            // hides it, which also resets recycled rows.
            if (3==qsbean.getApproveState()){
                hoder.img_return.setVisibility(View.VISIBLE);
            }else {
                hoder.img_return.setVisibility(View.GONE);
            }

        }

        public class MyHoder extends RecyclerView.ViewHolder{
            private CircleImageView cv_head;
            private TextView tv_time;
            private TextView tv_username;
            private TextView question_title;
            private MyGridView mygv_data;
            private ImageView img_return;

            public MyHoder(View itemView) {
                super(itemView);
                tv_time=itemView.findViewById(R.id.tv_time);
                mygv_data=itemView.findViewById(R.id.mygv_data);
                question_title=itemView.findViewById(R.id.question_title);
                tv_username=itemView.findViewById(R.id.tv_username);
                cv_head=itemView.findViewById(R.id.cv_head);
                img_return=itemView.findViewById(R.id.img_return);
            }
        }
    }

    /**
     * Grid adapter for a question's images. All cells share one square LayoutParams computed once
     * per row.
     */
    private class ImageAdapter extends BaseAdapter{
        private Context context;
        private List<String> list;
        private LinearLayout.LayoutParams layoutParams;

        /**
         * Integer division runs left to right. For a 1080 px screen: 1080/3 = 360, ×2 = 720, then
         * /num gives 240 px for three columns, 360 px for two and 720 px for one.
         */
        public ImageAdapter(Context context, List<String> list,int num) {
            this.context = context;
            this.list = list;
            // each image is two thirds of the screen width split across the columns
             layoutParams=new LinearLayout.LayoutParams(Utils.getScreenWidth(context)/3*2/num,Utils.getScreenWidth(context)/3*2/num);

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
            // A fresh cell is inflated on every call and sized with the shared square params
            // before Glide loads the URL into it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_layout, null);
            ImageView icon = view.findViewById(R.id.img_icon);
            icon.setLayoutParams(layoutParams);
            Log.e("TAG", "=============="+list.get(position));
            GlideUtil.GlideDisPlayImage(context,list.get(position),icon);
            return view;
        }
    }
}
