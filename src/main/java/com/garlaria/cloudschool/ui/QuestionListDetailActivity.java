/*
 * Shows one question and its follow-up thread in a paginated, pull-to-refresh list, and lets the
 * user delete the question or add a follow-up. getData and deleteQuesion send signed multipart
 * POSTs through OkHttp. Their callbacks run off the main thread, so they only store the parsed
 * result in a field and post a message code to handler, which does all UI work on the main thread.
 * The shared fields isRefresh, Page and mCurrentCounter tell the handler whether to replace or
 * append rows. ThreadAdapter draws row 0 as the question and later rows as replies, each with an
 * image grid built by ImageAdapter.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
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
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.QsDetailEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.CircleImageView;
import com.garlaria.cloudschool.view.LRecyleView.ListBaseAdapter;
import com.garlaria.cloudschool.view.LinearLayoutByMy;
import com.garlaria.cloudschool.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Expects the launching Intent to carry the question id under the "qId" extra. A caller that
 * started it for a result receives result code 120 once the question has been deleted.
 */
public class QuestionListDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.lrc_data)
    LRecyclerView lrcData;
    @BindView(R.id.lin_get_out_qs)
    LinearLayout linGetOutQs;
    /**
     * Question id sent as the "Id" form field of both the detail and delete requests, and passed
     * on to the follow-up screen. It is overwritten in onCreate, and becomes null if the "qId"
     * extra is absent.
     */
    String Id = "";
    /**
     * Last parsed detail response. It is written on the OkHttp callback thread and read by handler
     * for message 1 and by onBottom for the total page count. It stays null until the first load
     * parses, which is why onBottom checks it.
     */
    private QsDetailEntry qsDetailEntry;
    /**
     * Parsed delete response, assigned on the callback thread before message 2 is posted so that
     * the handler reads this response.
     */
    private BaseEntry baseEntry;
    /**
     * Turns network outcomes into UI updates: 0 means a failed request or an unparseable body, 1 a
     * parsed detail page, 2 a parsed delete response. Because the Handler is created with the
     * activity, its messages are processed on the main thread, where touching views is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // On failure, a pending pull-to-refresh is ended so its spinner stops. The
                // load-more footer is left in whatever state it had.
                case 0:
                    closeDialog();
                    if (isRefresh) {
                        isRefresh = false;
                        lrcData.refreshComplete();
                    }
                    GoToast.Toast(QuestionListDetailActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // On a refresh, the old rows are dropped before the new ones are added, so
                    // page 1 replaces the list while later pages are appended.
                    if (isRefresh) {
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }
                    // A resultType of 0 is treated as success. Any other value leaves the rows
                    // unchanged.
                    if (qsDetailEntry.getResultType() == 0) {
                        mDataAdapter.addAll(qsDetailEntry.getAppendData().getItems());
                        // Tracks the rows now held; for example, a page of 8 followed by a page of
                        // 3 gives 11.
                        mCurrentCounter = mDataAdapter.getDataList().size();
                        if (isRefresh) {
                            isRefresh = false;
                            lrcData.refreshComplete();
                        } else {
                            // Setting a finished load-more back to Normal is what lets onBottom
                            // request the next page, since onBottom ignores the bottom while the
                            // footer shows Loading.
                            RecyclerViewStateUtils.setFooterViewState(lrcData, LoadingFooter.State.Normal);
                        }
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        if (isRefresh) {
                            isRefresh = false;
                            lrcData.refreshComplete();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            // A rejected load-more shows an error footer whose click runs
                            // mFooterClick to request again.
                            RecyclerViewStateUtils.setFooterViewState(QuestionListDetailActivity.this, lrcData, PageSize, LoadingFooter.State.NetWorkError, mFooterClick);
                        }
                    }
                    break;
                case 2:
                    closeDialog();
                    // On a successful delete the event is logged and recorded in analytics, then
                    // result 120 is returned and the screen closes. A failure shows the server's
                    // message and keeps the screen open.
                    if (baseEntry.getResultType() == 0) {
                        LogUtil.log("互动答疑-问题详情-删除");
                        MobclickAgent.onEvent(QuestionListDetailActivity.this, "click48");
                        setResult(120);
                        finish();
                    } else {
                        GoToast.Toast(QuestionListDetailActivity.this, baseEntry.getMessage());
                    }
                    break;
            }
        }
    };
    /**
     * Empty list handed to the adapter in intRecyleView; rows are added afterwards through
     * mDataAdapter.
     */
    List<QsDetailEntry.AppendDataBean.ItemsBean> dataList = null;
    /**
     * Set by onRefresh and cleared when the handler finishes that load. It makes the handler clear
     * the rows and call refreshComplete instead of changing the footer.
     */
    private boolean isRefresh = false;
    /**
     * One-based index of the last requested page. It is reset to 1 on refresh and advanced before
     * each load-more request.
     */
    private int Page = 1;
    private ThreadAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Reset to 0 on refresh and set to the row count after each successful page.
     */
    private int mCurrentCounter = 0;
    /**
     * Passed to RecyclerViewStateUtils whenever the footer state is changed with the activity
     * context.
     */
    private int PageSize = 8;

    /**
     * ButterKnife.bind must run before intRecyleView, which uses lrcData. Id must be read first
     * too, because the list setup ends by starting a load for that id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_detail);
        ButterKnife.bind(this);
        tvName.setText("问题详情");
        tvAdd.setText("删除");
        imgBack.setVisibility(View.VISIBLE);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setTextColor(getResources().getColor(R.color.text_green));
        Id = getIntent().getStringExtra("qId");
        intRecyleView();
    }

    //追问提交后重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 together with RESULT_OK reloads; every other result is ignored.
        // Turning on the refresh indicator goes through the same path as a pull-down, so the
        // thread is reloaded from page 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            lrcData.setRefreshing(true);
        }
    }

    /**
     * Retry action for the error footer: it shows Loading, advances Page by one and requests that
     * page.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(QuestionListDetailActivity.this, lrcData, PageSize, LoadingFooter.State.Loading, null);
            Page = Page + 1;
            getData(Id, Page);

        }
    };

    /**
     * Back closes the screen. The header button asks for confirmation before deleting. The bottom
     * bar opens the follow-up screen for this question id, with "0" as the second argument.
     */
    @OnClick({R.id.img_back, R.id.lin_get_out_qs, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add:
                alertDialog("确认删除该问题？");
                break;
            case R.id.lin_get_out_qs:
                AddLotsQsActivity.startAddLotsQsActivity(QuestionListDetailActivity.this, Id, "0");
                break;
        }
    }

    /**
     * Only the positive button starts the delete. It first shows a progress dialog, which the
     * handler closes on message 0 or 2. Either button dismisses the confirmation itself.
     */
    @Override
    public void alertDialog(String message) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(message);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                showRequestDialog("正在删除问题...");
                deleteQuesion(Id);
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
     * Posts uid, timestamp, Id and tk, where tk is the MD5 of the uid string followed by the
     * timestamp digits; for example, uid "42" at time 1000 hashes "421000". The uid is read from
     * stored preferences with an empty default. A new OkHttpClient is built for each call.
     */
    public void deleteQuesion(String id) {
        OkHttpClient client = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uId = getStringValue("UserId", "");
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uId)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("Id", id)
                .addFormDataPart("tk", MD5Util.MD5Encode(uId + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/ask/Delete")
                .post(formBody)
                .build();
        // A network failure and a body that does not parse both become message 0, so the user sees
        // the same reminder toast in either case.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Requests one page of the thread, signed the same way as deleteQuesion plus a Page field. A
     * progress dialog is shown for every load, including pull-to-refresh, and the handler closes
     * it on message 0 or 1.
     */
    public void getData(String id, int page) {
        showRequestDialog("加载更多信息...");
        OkHttpClient client = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uId = getStringValue("UserId", "");
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uId)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("Id", id)
                .addFormDataPart("Page", page + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uId + time))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/ask/Detail")
                .post(formBody)
                .build();
        // Logs the request as a query string for debugging only. The real request is a multipart
        // POST, and the logged text leaves out tk.
        Log.e("TAG", "===" + getHost()
                + "/ask/Detail?uid=" + uId + "&timestamp=" + time + "&Id=" + id + "&Page=" + page);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception here, including a body that is not valid JSON for
                    // QsDetailEntry, falls through to message 0, so the handler never sees a
                    // half-parsed page as success.
                    qsDetailEntry = JSON.parseObject(response.body().string(), QsDetailEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * ThreadAdapter holds the rows and is wrapped by LRecyclerViewAdapter. The wrapper is what
     * lrcData displays and what the handler notifies after each page.
     */
    public void intRecyleView() {
        dataList = new ArrayList<>();
        mDataAdapter = new ThreadAdapter(this);
        mDataAdapter.setDataList(dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        lrcData.setAdapter(mLRecyclerViewAdapter);
        lrcData.setLayoutManager(new LinearLayoutManager(this));
        lrcData.setRefreshProgressStyle(22);
        lrcData.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        lrcData.setLScrollListener(new LRecyclerView.LScrollListener() {//监听下拉更多
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollDown() {
            }


            // Resets the footer, the counter and Page to 1, and marks isRefresh so that the
            // handler replaces rows instead of appending them.
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(lrcData, LoadingFooter.State.Normal);
                isRefresh = true;
                mCurrentCounter = 0;
                Page = 1;
                getData(Id, Page);
            }

            @Override
            public void onBottom() {
                // Ignores reaching the bottom while a page is loading or before any detail
                // response with data has arrived, because the total page count comes from that
                // response.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lrcData);
                if (state == LoadingFooter.State.Loading || qsDetailEntry == null || qsDetailEntry.getAppendData() == null) {
                    return;
                }
                // Loads the next page only while Page is below totalPage. For example, with
                // totalPage 3 the pages go 1, 2, 3, and at Page 3 the footer shows TheEnd instead.
                if (Page < qsDetailEntry.getAppendData().getTotalPage()) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(QuestionListDetailActivity.this, lrcData, PageSize, LoadingFooter.State.Loading, null);
                    Page = Page + 1;
                    getData(Id, Page);
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(QuestionListDetailActivity.this, lrcData, PageSize, LoadingFooter.State.TheEnd, null);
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
        // Turning on the refresh indicator is the only thing here that leads to the first getData
        // call, through onRefresh.
        lrcData.setRefreshing(true);
    }

    /**
     * Tapping a playing row stops it. Tapping any other row clears every flag and marks only that
     * row, so at most one row is flagged as playing. The rebind then starts or stops each voice
     * view according to its flag. index is the adapter position captured in onBindViewHolder.
     */
    public void changePlayState(int index) {
        if (mDataAdapter.getDataList().get(index).isPlay()) {
            mDataAdapter.getDataList().get(index).setPlay(false);
        } else {
            for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
                mDataAdapter.getDataList().get(i).setPlay(false);
            }
            mDataAdapter.getDataList().get(index).setPlay(true);
        }
        mDataAdapter.notifyDataSetChanged();
    }

    /**
     * Row 0 is rendered in the parent layout and every later row in the child layout. Both layouts
     * exist in every recycled view and only their visibility switches, so each bind sets both.
     */
    private class ThreadAdapter extends ListBaseAdapter<QsDetailEntry.AppendDataBean.ItemsBean> {

        private LayoutInflater mLayoutInflater;

        /**
         * mContext belongs to ListBaseAdapter; image loading and ImageAdapter use it.
         */
        public ThreadAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);

            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHoder(mLayoutInflater.inflate(R.layout.item_question_detail_layout, parent, false));
        }


        /**
         * Caches the views of item_question_detail_layout once per created row view, so binding
         * does not search the view tree again.
         */
        public class MyHoder extends RecyclerView.ViewHolder {

            private LinearLayout lin_parent_layout, lin_child_layout, return_content;
            private CircleImageView cv_head, cv_child_head;
            private TextView tv_time, tv_username, tv_child_username, tv_child_time;
            private TextView reson;
            private ImageView img_return;
            private TextView question_title, question_child_title;
            private MyGridView mygv_data, mygv_child_data;
            private LinearLayoutByMy voice_play;

            public MyHoder(View view) {
                super(view);
                img_return = view.findViewById(R.id.img_return);
                lin_child_layout = view.findViewById(R.id.lin_child_layout);
                lin_parent_layout = view.findViewById(R.id.lin_parent_layout);
                tv_time = view.findViewById(R.id.tv_time);
                mygv_data = view.findViewById(R.id.mygv_data);
                question_title = view.findViewById(R.id.question_title);
                tv_username = view.findViewById(R.id.tv_username);
                cv_head = view.findViewById(R.id.cv_head);
                cv_child_head = view.findViewById(R.id.cv_child_head);
                tv_child_username = view.findViewById(R.id.tv_child_username);
                tv_child_time = view.findViewById(R.id.tv_child_time);
                question_child_title = view.findViewById(R.id.question_child_title);
                mygv_child_data = view.findViewById(R.id.mygv_child_data);
                voice_play = view.findViewById(R.id.voice_play);
                return_content = view.findViewById(R.id.return_content);
                reson = view.findViewById(R.id.reson);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyHoder myHoder = (MyHoder) holder;
            final QsDetailEntry.AppendDataBean.ItemsBean qsbean = mDataList.get(position);
            // The question row puts the title in the username slot and the content in the question
            // text. No grid visibility is changed here.
            if (position == 0) {
                myHoder.lin_parent_layout.setVisibility(View.VISIBLE);
                myHoder.lin_child_layout.setVisibility(View.GONE);
                GlideUtil.GlideDisPlayImage(mContext, qsbean.getHead(), myHoder.cv_head);
                myHoder.tv_time.setText(qsbean.getCreateTimeText());
                myHoder.tv_username.setText(qsbean.getTitle());
                myHoder.question_title.setText(qsbean.getContentTxt());
                // The column count follows the image count, capped at 3: five images give 3
                // columns, two give 2, one gives 1. With no images, no adapter is set.
                if (qsbean.getImageUrls().size() >= 3) {
                    myHoder.mygv_data.setNumColumns(3);
                    myHoder.mygv_data.setAdapter(new ImageAdapter(mContext, qsbean.getImageUrls(), 3));
                } else if (qsbean.getImageUrls().size() == 2) {
                    myHoder.mygv_data.setNumColumns(2);
                    myHoder.mygv_data.setAdapter(new ImageAdapter(mContext, qsbean.getImageUrls(), 2));
                } else if (qsbean.getImageUrls().size() == 1) {
                    myHoder.mygv_data.setNumColumns(1);
                    myHoder.mygv_data.setAdapter(new ImageAdapter(mContext, qsbean.getImageUrls(), 1));
                }
                myHoder.mygv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.log("互动答疑-问题详情-照片点击");
                        MobclickAgent.onEvent(QuestionListDetailActivity.this, "click47");
                        Intent intent = new Intent(QuestionListDetailActivity.this, GallaryActivity.class);
                        intent.putExtra("img_data", (Serializable) qsbean.getImageUrls());
                        intent.putExtra("position", position);
                        intent.putExtra("network", 1);
                        startActivity(intent);
                    }
                });

            } else {
                myHoder.lin_parent_layout.setVisibility(View.GONE);
                myHoder.lin_child_layout.setVisibility(View.VISIBLE);
                GlideUtil.GlideDisPlayImage(mContext, qsbean.getHead(), myHoder.cv_child_head);
                myHoder.tv_child_username.setText(qsbean.getCreateByText());
                myHoder.tv_child_time.setText(qsbean.getCreateTimeText());
                myHoder.question_child_title.setText(qsbean.getContentTxt());
                // Reply rows hide the image grid entirely when they have no images.
                if (qsbean.getImageUrls().size() > 0) {
                    myHoder.mygv_child_data.setVisibility(View.VISIBLE);
                    if (qsbean.getImageUrls().size() >= 3) {
                        myHoder.mygv_child_data.setNumColumns(3);
                        myHoder.mygv_child_data.setAdapter(new ImageAdapter(mContext, qsbean.getImageUrls(), 3));
                    } else if (qsbean.getImageUrls().size() == 2) {
                        myHoder.mygv_child_data.setNumColumns(2);
                        myHoder.mygv_child_data.setAdapter(new ImageAdapter(mContext, qsbean.getImageUrls(), 2));
                    } else if (qsbean.getImageUrls().size() == 1) {
                        myHoder.mygv_child_data.setNumColumns(1);
                        myHoder.mygv_child_data.setAdapter(new ImageAdapter(mContext, qsbean.getImageUrls(), 1));
                    }
                    myHoder.mygv_child_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(QuestionListDetailActivity.this, GallaryActivity.class);
                            intent.putExtra("img_data", (Serializable) qsbean.getImageUrls());
                            intent.putExtra("position", position);
                            intent.putExtra("network", 1);
                            startActivity(intent);
                        }
                    });

                } else {
                    myHoder.mygv_child_data.setVisibility(View.GONE);
                }
                // The voice view is shown only when the audio field is neither empty nor the
                // literal text "null".
                if (!"null".equals(qsbean.getAudios()) && !"".equals(qsbean.getAudios())) {
                    myHoder.voice_play.setDataSource(qsbean.getAudios());
                    myHoder.voice_play.setVisibility(View.VISIBLE);
                    myHoder.voice_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured final position is passed to changePlayState, which
                            // flips the play flags and rebinds every row.
                            changePlayState(position);
                        }
                    });
                    // Applies the flag on every bind, so a row scrolled back into view starts or
                    // stops to match changePlayState's choice.
                    if (!qsbean.isPlay()) {
                        myHoder.voice_play.StopVoice();
                    } else {
                        myHoder.voice_play.onClick();
                    }
                } else {
                    myHoder.voice_play.setVisibility(View.GONE);
                }
            }
            // approveState 0 or 1 hides the returned banner and icon. Only 3 shows them, with
            // getReason as the text. Any other value hides them too.
            if ((1 == qsbean.getApproveState()) || qsbean.getApproveState() == 0) {
                myHoder.return_content.setVisibility(View.GONE);
                myHoder.img_return.setVisibility(View.GONE);
            } else if (3 == qsbean.getApproveState()) {
                myHoder.img_return.setVisibility(View.VISIBLE);
                myHoder.return_content.setVisibility(View.VISIBLE);
                myHoder.reson.setText(qsbean.getReason());
            } else {
                myHoder.img_return.setVisibility(View.GONE);
                myHoder.return_content.setVisibility(View.GONE);
            }
            // Opens GallaryActivity with the row's full image list, the tapped index and network
            // flag 1.
            myHoder.mygv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(QuestionListDetailActivity.this, GallaryActivity.class);
                    intent.putExtra("img_data", (Serializable) qsbean.getImageUrls());
                    intent.putExtra("position", position);
                    intent.putExtra("network", 1);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Each thumbnail is a square whose side is two thirds of the screen width divided by the
     * column count, using integer division from left to right. For example, a width of 1080 with 3
     * columns gives 1080/3=360, times 2 is 720, divided by 3 is 240.
     */
    private class ImageAdapter extends BaseAdapter {
        private List<String> list;
        private Context context;

        private LinearLayout.LayoutParams layoutParams;

        public ImageAdapter(Context context, List<String> list, int size) {
            this.context = context;
            this.list = list;
            layoutParams = new LinearLayout.LayoutParams(Utils.getScreenWidth(context) / 3 * 2 / size, Utils.getScreenWidth(context) / 3 * 2 / size);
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
            // A new item view is inflated on every call. Every image gets the shared square layout
            // params before Glide loads the URL into it.
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_layout, null);
            ImageView img_icon = view.findViewById(R.id.img_icon);
            img_icon.setLayoutParams(layoutParams);
            GlideUtil.GlideDisPlayImage(context, list.get(position), img_icon);
            return view;
        }
    }

}
