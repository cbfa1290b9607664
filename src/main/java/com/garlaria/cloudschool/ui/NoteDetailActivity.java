/*
 * Shows one course's notes as a paged, pull-to-refresh list, where the user can select and delete
 * notes, open a note for editing, or play the course video. getData and deleteNote post signed
 * form requests with OkHttp. Their callbacks store the parsed reply in noteDetailEntry or
 * noteEntry_delete and post a message number to the main-thread handler, which updates the list
 * and the footer. Paging state lives in Page and isRefresh. Selection state lives in each item's
 * check flag, mirrored by checkedCount and shown on the delete button. isEdit, flipped by the
 * title-bar button, decides whether rows show checkboxes and whether taps toggle selection.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.NoteDetailEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.NetworkHelper;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.LRecyleView.ListBaseAdapter;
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
 * 笔记详情
 */

public class NoteDetailActivity extends BaseActivity {


    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.play_lin)
    LinearLayout playLin;
    @BindView(R.id.lrc_data)
    LRecyclerView lrlData;
    /**
     * Last parsed list reply, written on an OkHttp callback thread and read by the handler,
     * onBottom and detailClick; null until the first reply parses.
     */
    private NoteDetailEntry noteDetailEntry;
    /**
     * Last parsed delete reply; read only when message 2 is handled.
     */
    private BaseEntry noteEntry_delete;
    /**
     * Both come from the launch intent and are sent unchanged with every list request and, as sid,
     * to the player.
     */
    private String sid = "", cid = "";
    /**
     * Created while the activity is built, so it runs on the main thread; the network callbacks
     * send it 0 for any failure, 1 for a parsed list page and 2 for a parsed delete reply.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Shared by list and delete failures; which cleanup runs depends on whether a
                // refresh or a load-more was in progress.
                case 0://异常
                    closeDialog();
                    GoToast.Toast(NoteDetailActivity.this, getResources().getString(R.string.remind));
                    // A failed refresh only stops the spinner, leaving the list as it was.
                    if (isRefresh) {
                        isRefresh = false;
                        lrlData.refreshComplete();//刷新
                    } else if (RecyclerViewStateUtils.getFooterViewState(lrlData) == LoadingFooter.State.Loading) {
                        Page--;//加载更多失败，下次重新加载这一页
                        RecyclerViewStateUtils.setFooterViewState(lrlData, LoadingFooter.State.Normal);
                    }
                    break;
                // On a refresh the old rows and the selection count are dropped before the new
                // page is added; on a load-more the page is appended.
                case 1:
                    closeDialog();
                    if (isRefresh) {
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                        checkedCount = 0;
                        tvDelete.setText("删除(0)");
                    }

                    // A resultType of 0 is the only case that adds rows; any other value is
                    // handled in the else branch.
                    if (noteDetailEntry.getResultType() == 0) {
                        try {
                            // When the course is null nothing is added, and the refresh spinner
                            // and footer keep their state.
                            if (noteDetailEntry.getAppendData().getCourse() != null) {
                                tvTitle.setText("" + noteDetailEntry.getAppendData().getCourse().getTitle());
                                imgBack.setText("" + noteDetailEntry.getAppendData().getCourse().getTitle());

                                // The course title is written to both the title and the back
                                // label, then the page's rows are appended and the counter is set
                                // to the new total row count.
                                mDataAdapter.addAll(noteDetailEntry.getAppendData().getData());
                                mCurrentCounter = mDataAdapter.getDataList().size();

                                if (isRefresh) {
                                    isRefresh = false;
                                    lrlData.refreshComplete();//刷新
                                } else {
                                    //恢复底部加载状态
                                    RecyclerViewStateUtils.setFooterViewState(lrlData, LoadingFooter.State.Normal);
                                }
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A non-zero result on refresh just ends the spinner; on load-more the
                        // footer shows a network-error state whose tap runs mFooterClick.
                        if (isRefresh) {
                            isRefresh = false;
                            lrlData.refreshComplete();//刷新
                            mLRecyclerViewAdapter.notifyDataSetChanged();


                        } else {
                            RecyclerViewStateUtils.setFooterViewState(NoteDetailActivity.this, lrlData, PageSize,
                                    LoadingFooter.State.NetWorkError, mFooterClick);

                        }
                    }
                    break;
                case 2:
                    closeDialog();
                    if (noteEntry_delete.getResultType() == 0) {
                        // The server reply carries no list of removed ids, so the local check
                        // flags, still set on the deleted rows, decide whether anything unselected
                        // remains.
                        boolean left = false;//是否还有未删除的笔记
                        for (NoteDetailEntry.AppendDataBean.DataBean dataBean : mDataAdapter.getDataList()) left |= !dataBean.isCheck();
                        // When every row was selected, the edit button and the bottom bar are
                        // hidden because the list is about to reload empty.
                        if (!left) {
                            tvDelete.setText("删除(0)");
                            tvAdd.setVisibility(View.GONE);
                            linOpBottom.setVisibility(View.GONE);
                        } else {
                            tvDelete.setText("删除(" + checkedCount + ")");
                        }
                        GoToast.Toast(NoteDetailActivity.this, "删除成功！");
                        // After any successful delete the list reloads from page 1 as a refresh,
                        // which also resets the selection count in message 1.
                        isRefresh = true;
                        Page = 1;
                        getData(sid, cid, Page);

                    } else {
                        GoToast.Toast(NoteDetailActivity.this, noteEntry_delete.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Retry action for the network-error footer: it shows loading again and asks for the next page
     * with the same Page++ step as onBottom.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(NoteDetailActivity.this, lrlData, PageSize, LoadingFooter.State.Loading, null);
            Page++;
            getData(sid, cid, Page);
        }
    };
    List<NoteDetailEntry.AppendDataBean.DataBean> dataList = null;
    /**
     * True from the start of a pull-to-refresh or post-delete reload until its reply is handled;
     * it tells the handler to clear instead of append.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number sent as _curPage; raised before each load-more and lowered again if
     * that request fails.
     */
    private int Page = 1;// 下拉刷新起始页
    /**
     * Holds the rows shown by the list; the LRecyclerViewAdapter wraps it to add the header and
     * footer.
     */
    private NoteAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set to the number of loaded rows after each page.
     */
    private int mCurrentCounter = 0;
    /**
     * Passed to every footer state call that takes a page size.
     */
    private int PageSize = 8;// 每页8条数据

    /**
     * Launch helper; both ids are required by getData, which adds them to the form unchanged.
     */
    public static void startNoteDetailActivity(Context context, String sid, String cid) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        ButterKnife.bind(this);
        imgBack.setVisibility(View.VISIBLE);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setTextColor(getResources().getColor(R.color.text_green));
        // The text of this button is itself the edit-mode flag checked in onViewClicked: "编辑"
        // means not editing, "取消" means editing.
        tvAdd.setText("编辑");
        sid = getIntent().getStringExtra("sid");
        cid = getIntent().getStringExtra("cid");
        // The first load is not started here: intRecyleView ends by putting the list into the
        // refreshing state.
        intRecyleView();
    }

    //笔记修改保存后重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 is the one used when a row's edit icon opens MyNotesActivity; a saved
        // edit re-enters the refresh path so the list reloads from page 1.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            lrlData.setRefreshing(true);
        }
    }

    /**
     * Asynchronous; the result reaches the UI only through the handler, so callers set Page and
     * isRefresh before calling.
     */
    public void getData(final String sid, String cid, int currentPage) {
        showRequestDialog("加载更多信息...");

        OkHttpClient client = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // tk is the MD5 of the user id followed by the same millisecond timestamp sent in the
        // timestamp field, so both must come from the one time value.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("sid", sid)
                .addFormDataPart("cid", cid)
                .addFormDataPart("_curPage", currentPage + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Notice/V2GetList").post(requestBody).build();
        Log.e("TAG", "===" + getHost() + "/Notice/V2GetList?uid=" + uid + "&timestamp=" + time + "&sid=" + sid + "&cid=" + cid
                + "&_curPage=" + currentPage + "&tk=" + MD5Util.MD5Encode(uid + time));
        // enqueue runs the callbacks on an OkHttp thread, which is why they only store the result
        // and message the handler instead of touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that fails to parse is reported as message 0, the same as a network
                    // failure.
                    noteDetailEntry = JSON.parseObject(response.body().string(), NoteDetailEntry.class);
                    handler.sendEmptyMessage(1);

                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * Number of rows whose check flag is set; kept in step by changeState, select-all, the delete
     * dialog and a refresh reset.
     */
    private int checkedCount = 0;

    /**
     * Builds the list, its refresh and paging listeners and the item-click rule, then starts the
     * first load.
     */
    public void intRecyleView() {
        dataList = new ArrayList<>();
        mDataAdapter = new NoteAdapter(NoteDetailActivity.this);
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

            // Pull-to-refresh resets the footer and paging to page 1 and marks the load as a
            // refresh so the handler replaces the rows.
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(lrlData,
                        LoadingFooter.State.Normal);
                isRefresh = true;
                mCurrentCounter = 0;
                Page = 1;
                getData(sid, cid, Page);
            }

            @Override
            public void onBottom() {
                LoadingFooter.State state = RecyclerViewStateUtils
                        .getFooterViewState(lrlData);
                // Ignores bottom scrolls while a page is still loading or before any reply with
                // data has been parsed.
                if (state == LoadingFooter.State.Loading || noteDetailEntry == null || noteDetailEntry.getAppendData() == null) {
                    return;
                }

                // Page is compared with getTotal(), so it acts as a page count: with total 3, Page
                // 2 loads page 3 and Page 3 shows the end footer.
                if (Page < noteDetailEntry.getAppendData().getTotal()) {
                    RecyclerViewStateUtils.setFooterViewState(NoteDetailActivity.this, lrlData, PageSize,
                            LoadingFooter.State.Loading, null);

                    Page++;
                    getData(sid, cid, Page);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(NoteDetailActivity.this, lrlData, PageSize,
                            LoadingFooter.State.TheEnd, null);
                }
            }
        });
        //编辑模式下点击条目切换选中状态
        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            // Taps only change selection in edit mode; outside it a row tap does nothing.
            @Override
            public void onItemClick(View view, int position) {
                if (isEdit) {
                    changeState(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Starts the first load through the refresh state.
        lrlData.setRefreshing(true);
    }

    /**
     * lin_op_bottom is bound here but has no case below, so taps on it fall through without
     * effect.
     */
    @OnClick({R.id.img_back,R.id.tv_delete,R.id.tv_choose_all, R.id.tv_add,R.id.play_lin, R.id.lin_op_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.play_lin:
                click();
                break;
            case R.id.tv_add:
                // The button label decides the new mode; both branches redraw the rows so the
                // checkboxes appear or hide.
                if ("编辑".equals(tvAdd.getText().toString())) {

                    linOpBottom.setVisibility(View.VISIBLE);
                    tvAdd.setText("取消");
                    LogUtil.log("首页-笔记-编辑");
                    MobclickAgent.onEvent(this, "click18");
                    isEdit = true;
                } else {
                    linOpBottom.setVisibility(View.GONE);
                    tvAdd.setText("编辑");
                    LogUtil.log("首页-笔记-取消");
                    MobclickAgent.onEvent(this, "click19");
                    isEdit = false;
                }
                mDataAdapter.notifyDataSetChanged();
                break;
            // Select-all only sets flags, it never clears them; the count becomes the row count,
            // e.g. 5 rows gives "删除(5)".
            case R.id.tv_choose_all:
                checkedCount = 0;
                for (NoteDetailEntry.AppendDataBean.DataBean dataBean : mDataAdapter.getDataList()) {
                    dataBean.setCheck(true);
                    checkedCount++;
                }
                mDataAdapter.notifyDataSetChanged();
                tvDelete.setText("删除(" + checkedCount + ")");
                break;
            // With nothing selected only a reminder is shown; otherwise deletion waits for the
            // confirm dialog.
            case R.id.tv_delete:
                if (checkedCount == 0) {
                    GoToast.Toast(NoteDetailActivity.this, "请选择要删除的笔记！");
                    return;
                } else {
                    alertDeleteDialog("确认删除笔记");
                }
                break;
        }

    }

    /**
     * On confirm, collects the ids of every checked row into one comma-separated string and sends
     * it with deleteNote; cancel just closes the dialog.
     */
    public void alertDeleteDialog(String message) {
        DialogUtil dialog = new DialogUtil(NoteDetailActivity.this);
        dialog.setMessage(message);
        dialog.setPositiveButton(getResources().getString(R.string.sure));
        dialog.setCancelButton(getResources().getString(R.string.cancle));
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog alertDialog) {
                alertDialog.cancel();
                // Each checked row appends its id and a comma and lowers checkedCount, e.g. ids 4
                // and 9 give "4,9," and a count of 0.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
                    if (mDataAdapter.getDataList().get(i).isCheck()) {
                        sb.append(mDataAdapter.getDataList().get(i).getId() + ",");
                        checkedCount--;
                    }
                }
                // The last character is dropped to remove the trailing comma, giving "4,9".
                deleteNote(sb.toString().substring(0, sb.toString().length() - 1));
            }

            @Override
            public void cancel(Dialog alertDialog) {
                alertDialog.cancel();
            }
        });
        dialog.showDialog();
    }

    /**
     * Chooses how to start playback from the NetworkHelper result: state 1 plays at once, state 2
     * only shows the net_wifi_remind message.
     */
    private void click() {
        int networkState = NetworkHelper.GetNetworkWiFi(this);
        if (networkState == 1) {
            detailClick();
        } else if (networkState == 2) {
            GoToast.Toast(this, getString(R.string.net_wifi_remind));
        } else {
            // Any other state asks for confirmation through alertDialog when a network is
            // available, and otherwise tells the user they are offline.
            if (NetworkHelper.isNetworkAvailable(this)) {
                alertDialog();
            } else {
                GoToast.Toast(this, "亲，你断网了!");

            }
        }

    }

    /**
     * Confirmation dialog before playing; the positive button starts playback, the cancel button
     * only closes it.
     */
    public void alertDialog() {
        DialogUtil dialog = new DialogUtil(this);
        dialog.setMessage(getString(R.string.net_is_wifi));
        dialog.setPositiveButton("播放");
        dialog.setCancelButton("放弃");
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog alertDialog) {
                detailClick();
                alertDialog.cancel();

            }

            @Override
            public void cancel(Dialog alertDialog) {
                alertDialog.cancel();
            }
        });
        dialog.showDialog();
    }

    /**
     * Playback needs the course from the last parsed list reply; before the first reply, or when
     * it has no course, only a failure toast is shown.
     */
    public void detailClick() {

        if (noteDetailEntry == null || noteDetailEntry.getAppendData() == null) {
            GoToast.Toast(NoteDetailActivity.this, "视频解析失败");
            return;
        }
        if (noteDetailEntry.getAppendData().getCourse() == null) {
            GoToast.Toast(NoteDetailActivity.this, "视频解析失败");
            return;
        }

        // The course id becomes the player's cid, the subject name its title, the course guid its
        // vid and this screen's sid its subject id; IsLike is always 1.
        intentVid_VideoNextPage("" + noteDetailEntry.getAppendData().getCourse().getCourseId(),
                1,
                noteDetailEntry.getAppendData().getCourse().getSubjectName(),
                noteDetailEntry.getAppendData().getCourse().getCourseGuid(),
                sid);
    }

    /**
     * Records the analytics event, then opens the player, putting vid in a separate Bundle and the
     * other values straight into the intent extras.
     */
    public void intentVid_VideoNextPage(String cid, int isLike, String title, String vid, String subjectId) {
        LogUtil.log("首页-笔记-播放视频页");
        MobclickAgent.onEvent(this, "click15");
        Intent intent = new Intent(NoteDetailActivity.this, PolyvPlayerActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("IsLike", isLike);
        intent.putExtra("title", title);
        intent.putExtra("subjectid", subjectId);
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        intent.putExtras(bundle);
        startActivity(intent);

    }
    /**
     * Posts the comma-separated ids to the delete endpoint; the reply is parsed into
     * noteEntry_delete and handled as message 2, failures as message 0.
     */
    private void deleteNote(final String cids) {
        showRequestDialog("正在删除笔记...");

        OkHttpClient client = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        // Signed the same way as getData: tk is the MD5 of user id plus the timestamp sent
        // alongside.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("ids", cids + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Notice/DeleteNoticeList").post(requestBody).build();
        Log.e("TAG", "ss===cids：" + cids);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    noteEntry_delete = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(2);

                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Edit mode flag; read by the item-click listener and by onBindViewHolder to show the
     * checkboxes.
     */
    private boolean isEdit = false;

    /**
     * Flips one row's check flag and moves the count by one in the same direction, e.g. checking a
     * third row turns "删除(2)" into "删除(3)".
     */
    private void changeState(int position) {
        if (mDataAdapter.getDataList().get(position).isCheck()) {
                checkedCount -= 1;
                mDataAdapter.getDataList().get(position).setCheck(false);
            } else {
                checkedCount += 1;
                mDataAdapter.getDataList().get(position).setCheck(true);
            }
            tvDelete.setText("删除(" + checkedCount + ")");
            mDataAdapter.notifyDataSetChanged();


    }

    @BindView(R.id.lin_op_bottom)
    LinearLayout linOpBottom;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * 笔记
     */
    private class NoteAdapter extends ListBaseAdapter<NoteDetailEntry.AppendDataBean.DataBean> {
        private LayoutInflater mLayoutInflater;

        /**
         * Row adapter for the note list; it reads the activity's isEdit when binding, so a mode
         * change needs notifyDataSetChanged to show.
         */
        public NoteAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            return new MyHoder(mLayoutInflater.inflate(R.layout.item_note_detail_layout, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
            MyHoder myHoder = (MyHoder) holder;
            // Bound from the adapter's own data list, the same list the activity iterates when
            // selecting and deleting.
            final NoteDetailEntry.AppendDataBean.DataBean dataBean = mDataList.get(position);
            myHoder.tv_note_time.setText(dataBean.getCreateTimeStr());
            // A non-empty time point is parsed as a long and shown through Utils.formatTime; an
            // empty one shows zero seconds.
            if (!"".equals(dataBean.getTimePoint())) {
                myHoder.tv_pos.setText("节点:" + Utils.formatTime(Long.parseLong(dataBean.getTimePoint())));
            } else {
                myHoder.tv_pos.setText("节点:0秒");
            }
            // The shown index is one-based: position 0 shows 1.
            myHoder.tv_position.setText((position + 1) + "");
            myHoder.tv_note_content.setText(dataBean.getInfo());

            // The checkbox appears only in edit mode, but its image always follows the row's check
            // flag, so selections survive leaving and re-entering edit mode.
            if (isEdit) {
                myHoder.img_choose.setVisibility(View.VISIBLE);
            } else {
                myHoder.img_choose.setVisibility(View.GONE);

            }
            if (dataBean.isCheck()) {
                myHoder.img_choose.setImageResource(R.drawable.img_xuanz_yx);
            } else {
                myHoder.img_choose.setImageResource(R.drawable.img_xuanz_wx);
            }
            // Opens MyNotesActivity with the note's id, title, text and time point and isEdit
            // true, using request code 7 so a successful save reloads this list.
            myHoder.img_edt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首页-笔记-笔记修改
                    LogUtil.log("首页-笔记-笔记修改");
                    MobclickAgent.onEvent(NoteDetailActivity.this, "click16");
                    Intent intent = new Intent(NoteDetailActivity.this, MyNotesActivity.class);
                    intent.putExtra("cid", "" + dataBean.getId());
                    intent.putExtra("title", dataBean.getTitle());
                    intent.putExtra("content", dataBean.getInfo());
                    intent.putExtra("temptime", dataBean.getTimePoint());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 7);
                }
            });


        }


        /**
         * Holds the row views found once per inflated row so binding does not repeat the lookups.
         */
        public class MyHoder extends RecyclerView.ViewHolder {

            private ImageView img_choose, img_edt;
            private TextView tv_note_time, tv_position, tv_note_content, tv_pos;

            public MyHoder(View itemView) {
                super(itemView);
                img_choose = itemView.findViewById(R.id.img_choose);
                img_edt = itemView.findViewById(R.id.img_edt);
                tv_note_time = itemView.findViewById(R.id.tv_note_time);
                tv_position = itemView.findViewById(R.id.tv_position);
                tv_pos = itemView.findViewById(R.id.tv_pos);
                tv_note_content = itemView.findViewById(R.id.tv_note_content);

            }
        }
    }
}
