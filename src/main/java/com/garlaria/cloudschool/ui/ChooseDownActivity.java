/*
 * Shows a paged list of course entries fetched from the server, lets the user check some of them
 * in a multi-select mode up to a stored cache limit, and queues the checked ones as video
 * downloads at a chosen quality. onCreate reads the intent extras, counts the downloads already
 * stored by the SQLite helper, restores the saved quality and builds the list. Each page request
 * runs on an OkHttp thread, stores the parsed result in chooseDownEntry and signals the
 * main-thread handler, which fills the adapter, marks played and finished rows and switches on
 * multi-select. Confirming copies the checked positions into list, and downStart works through
 * them one at a time, removing the head after each, until the queue is empty and the download
 * screen opens.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.demo.new_v.database.PolyvDownloadSQLiteHelper;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.ChooseDownEntry;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.SdUtil;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.LRecyleView.ListBaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChooseDownActivity extends BaseActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.lin_get_qixi)
    LinearLayout linGetQixi;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_qixi)
    TextView tvQixi;
    @BindView(R.id.tv_qixi_01)
    TextView tvQixi01;
    @BindView(R.id.tv_qixi_02)
    TextView tvQixi02;
    @BindView(R.id.tv_qixi_03)
    TextView tvQixi03;
    @BindView(R.id.lin_qing_xi)
    LinearLayout linQingXi;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.lin_top2)
    LinearLayout linTop2;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rcl_course_data)
    LRecyclerView rcl_list;

    private boolean isEdit = false;//判断是普通状态还是编辑状态
    /**
     * Running count of stored downloads plus rows checked on this screen. It starts from the
     * helper's count, goes up and down as rows are checked and unchecked, and is compared with
     * "CacheSum" before a new row may be checked.
     */
    private int num = 0;
    private String sid = "";
    /**
     * Course id from the intent; downState marks the row with this course id as playing.
     */
    private int currentId = 0;
    /**
     * Values 1, 2 and 3 show as 标清, 高清 and 超清. The same number selects the file size in
     * Video.getFileSizeMatchVideoType and is stored as the bitrate of each PolyvDownloadInfo.
     */
    private int qixidu = 1;// 第一默认标清 ，手动设置后保存到sha
    /**
     * Used as the denominator of the "(num/limit)" counter; onCreate replaces it with the stored
     * "CacheSum" value.
     */
    private int canCashNum = 10;
    private String nsid = "";
    /**
     * Queue of adapter positions chosen on confirm. downStart always handles list.get(0) and
     * removes it when that entry is done.
     */
    List<Integer> list = new ArrayList<>();
    List<ChooseDownEntry.AppendDataBean.DataBean> dataList = null;
    /**
     * True while a pull-to-refresh load is pending, so the handler replaces the rows; false for
     * load-more, so the handler appends them.
     */
    private boolean isRefresh = false;
    /**
     * Page last requested. Load-more increments it before the request, and a failed load-more
     * decrements it again, so a retry asks for the same page.
     */
    private int Page = 1;
    private FindAllAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int mCurrentCounter = 0;
    private long size = 0;
    /**
     * Last parsed server response. It is written on the OkHttp thread and read on the main thread
     * after the handler message. It stays null until the first parse, which confirm and onBottom
     * both check.
     */
    private ChooseDownEntry chooseDownEntry;


    /**
     * Packs the three extras under the keys that onCreate reads back.
     */
    public static void startChooseDownActivity(Context context, String sid, int currentId, String nsid) {
        Intent intent = new Intent(context, ChooseDownActivity.class);
        intent.putExtra("nsid", nsid);
        intent.putExtra("sid", sid);
        intent.putExtra("currentId", currentId);
        context.startActivity(intent);
    }

    /**
     * 下载列表
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Application context kept statically so that the static MyDownloadListener can reach the
     * SQLite helper without holding the activity.
     */
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_down);
        ButterKnife.bind(this);
        appContext = getApplicationContext();
        sid = getIntent().getStringExtra("sid");
        nsid = getIntent().getStringExtra("nsid");
        currentId = getIntent().getIntExtra("currentId", 0);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        // Starts the counter from the downloads already stored, so the limit covers old and new
        // ones together. For example, 4 stored with a CacheSum of 10 leaves room to check 6 more
        // rows.
        num = downloadSQLiteHelper.getNum() + num;
        tvNumber.setText(num + "");

        tvNumber2.setText("(" + num + "/" + canCashNum + ")");
        canCashNum = getIntegerValue("CacheSum");

        // Free storage from SdUtil, formatted for display in the bottom bar.
        String freeSize = Utils.getPrintSize(SdUtil.getFreeSpace());
        LogUtil.log("手机空间剩余" + freeSize + "可用");
        tvInfo.setText("您的手机空间剩余" + freeSize + "可用");
        qixidu = getIntegerValue("type_for_p");
        // A stored -1 is treated as "no quality saved yet" and falls back to 1.
        if (qixidu == -1) {
            qixidu = 1;
        }
        // Any saved value other than 1 or 2 shows as 超清 with its option highlighted.
        if (qixidu == 1) {
            tvQixi.setText("标清");
            tvQixi01.setTextColor(getResources().getColor(R.color.text_green));
        } else if (qixidu == 2) {
            tvQixi.setText("高清");
            tvQixi02.setTextColor(getResources().getColor(R.color.text_green));
        } else {
            tvQixi.setText("超清");
            tvQixi03.setTextColor(getResources().getColor(R.color.text_green));
        }

        // Runs last, after the views are bound and the quality is restored, because it starts the
        // first page load.
        intRecyleView();
    }

    @OnClick({R.id.lin_get_qixi, R.id.tv_add, R.id.tv_qixi_01, R.id.tv_qixi_02, R.id.tv_qixi_03, R.id.img_back, R.id.bottom_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_lin://确定缓存
                if (chooseDownEntry == null) {
                    GoToast.Toast(this, "请等待数据加载完毕!");
                    return;
                }
                if (chooseDownEntry.getAppendData() == null) {
                    GoToast.Toast(this, "亲，请尝试重新打开页面!");
                    return;
                }

                // Collects the positions of checked rows, skipping rows whose CourseGuid is the
                // literal text "null". The positions are appended to list in row order.
                int k = 0;
                for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
                    if (mDataAdapter.getDataList().get(i).isCheck() && !"null".equals(mDataAdapter.getDataList().get(i).getCourseGuid())) {
                        k++;
                        Log.e("TAG", "=====K1" + k);
                        list.add(i);
                    }

                }

                Log.e("TAG", "=====K2" + k);
                // If anything was queued, a progress dialog is shown and the chain starts with the
                // first position; downStart then continues through the rest. With nothing queued
                // the user goes straight to the download screen.
                if (list.size() > 0) {
                    LogUtil.log("我的课程-教师详情-缓存-确定缓存");
                    MobclickAgent.onEvent(this, "click38");
                    showRequestDialog("正在添加任务....");
                    downStart(list.get(0));
                } else {
                    GoToast.Toast(this, "本次没有添加下载任务!");
                    Intent intent = new Intent(ChooseDownActivity.this, PolyvDownloadActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lin_get_qixi:
                // Toggles the quality picker panel.
                if (linQingXi.isShown()) {

                    linQingXi.setVisibility(View.GONE);
                } else {
                    linQingXi.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_add:

                // Entering edit mode swaps the header for the multi-select header and turns the
                // bottom bar green. Leaving it unchecks every checked row and subtracts each from
                // num, so the counter falls back to the stored-download count.
                if (!isEdit) {
                    LogUtil.log("我的课程-教师详情-缓存-全选");
                    MobclickAgent.onEvent(this, "click36");
                    tvAdd.setText("取消");
                    linTop.setVisibility(View.GONE);
                    linTop2.setVisibility(View.VISIBLE);
                    bottomLin.setBackgroundColor(getResources().getColor(R.color.text_green));
                    tvInfo.setTextColor(getResources().getColor(R.color.white));
                } else {
                    LogUtil.log("我的课程-教师详情-缓存-取消");
                    MobclickAgent.onEvent(this, "click37");
                    linTop.setVisibility(View.VISIBLE);
                    linTop2.setVisibility(View.GONE);
                    bottomLin.setBackgroundColor(getResources().getColor(R.color.white));
                    tvInfo.setTextColor(getResources().getColor(R.color.black));
                    tvAdd.setText("多选");
                    for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {
                        if (mDataAdapter.getDataList().get(i).isCheck()) {
                            num--;
                            mDataAdapter.getDataList().get(i).setCheck(false);
                        }
                    }
                    tvNumber.setText(num + "");
                    tvNumber2.setText("(" + num + "/" + canCashNum + ")");
                }
                // Flipped only after both branches have read the old mode. The notify that follows
                // rebinds the rows so their checkboxes appear or disappear.
                isEdit = !isEdit;
                mDataAdapter.notifyDataSetChanged();

                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_qixi_01://标清（low）-->高清(normal)-->超清(high)
                // Saved under "type_for_p", the key onCreate reads, so the choice survives the
                // next visit.
                setCookieValue("type_for_p", 1);
                LogUtil.log("我的课程-教师详情-缓存-清晰度选择-标清");
                MobclickAgent.onEvent(this, "click3z5");
                qixidu = 1;
                tvQixi.setText("标清");
                linQingXi.setVisibility(View.GONE);
                // All three options are reset to black before the chosen one is turned green, so
                // exactly one stays highlighted.
                setBlack();
                tvQixi01.setTextColor(getResources().getColor(R.color.text_green));
                break;
            case R.id.tv_qixi_02:
                LogUtil.log("我的课程-教师详情-缓存-清晰度选择-高清");
                MobclickAgent.onEvent(this, "click3x5");
                setCookieValue("type_for_p", 2);
                qixidu = 2;
                tvQixi.setText("高清");
                linQingXi.setVisibility(View.GONE);
                setBlack();
                tvQixi02.setTextColor(getResources().getColor(R.color.text_green));
                break;
            case R.id.tv_qixi_03:
                LogUtil.log("我的课程-教师详情-缓存-清晰度选择-超清");
                MobclickAgent.onEvent(this, "click3y5");
                setCookieValue("type_for_p", 3);
                qixidu = 3;
                tvQixi.setText("超清");
                linQingXi.setVisibility(View.GONE);
                setBlack();
                tvQixi03.setTextColor(getResources().getColor(R.color.text_green));
                break;
        }
    }

    /**
     * Resets the text colour of the three quality options before a new highlight is applied.
     */
    private void setBlack() {
        tvQixi01.setTextColor(getResources().getColor(R.color.text_black));
        tvQixi02.setTextColor(getResources().getColor(R.color.text_black));
        tvQixi03.setTextColor(getResources().getColor(R.color.text_black));
    }

    /**
     * Replaced by a new client on every getCourseData call; onDestroy cancels the calls of the
     * most recent one.
     */
    OkHttpClient mOkHttpClient;

    /**
     * Posts a multipart form to host + "/Course/GetList". The tk field is the MD5 of uid followed
     * by the millisecond timestamp. The callbacks run off the main thread and touch no views: they
     * only set chooseDownEntry and send what 1 (parsed, non-null) or what 0 (network failure,
     * exception or null result) to the handler.
     */
    private void getCourseData(int page, String sid, String nsid) {
        mOkHttpClient = new OkHttpClient();
        long times = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", times + "")
                .addFormDataPart("_curPage", page + "")
                .addFormDataPart("sid", sid)
                .addFormDataPart("nsid", nsid)
                .addFormDataPart("il", "0")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + times))
                .build();

        Request request = new Request.Builder()
                .url(getHost() + "/Course/GetList")
                .post(multipartBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Course/GetList?uid=" + uid + "&sid=" + sid + "&il=0" + "&_curPage=" + "1&timestamp=" + times + "&tk=" +
                MD5Util.MD5Encode(uid + times));
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call sends nothing, so a request cancelled in onDestroy does not
                // drive the handler.
                if (!call.isCanceled()) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!call.isCanceled()) {
                    try {
                        // Any exception, including a body that is not valid JSON for
                        // ChooseDownEntry, is caught below and reported as what 0.
                        chooseDownEntry = JSON.parseObject(response.body().string(), ChooseDownEntry.class);
                        handler.sendEmptyMessage(chooseDownEntry == null ? 0 : 1);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(0);
                    }
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        if (mOkHttpClient == null)
            return;
        mOkHttpClient.dispatcher().cancelAll();
        super.onDestroy();
    }

    /**
     * 初始化recyleview
     */
    public void intRecyleView() {
        // The list adapter owns dataList. LRecyclerViewAdapter wraps it to add pull-to-refresh and
        // the loading footer.
        dataList = new ArrayList<>();
        mDataAdapter = new FindAllAdapter(this);
        mDataAdapter.setDataList(dataList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this, mDataAdapter);
        rcl_list.setAdapter(mLRecyclerViewAdapter);
        rcl_list.setLayoutManager(new LinearLayoutManager(this));
        rcl_list.setRefreshProgressStyle(22);
        rcl_list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rcl_list.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the footer and asks for page 1 with isRefresh set, so the
                // handler clears the old rows before adding the new ones.
                RecyclerViewStateUtils.setFooterViewState(rcl_list, LoadingFooter.State.Normal);
                isRefresh = true;
                mCurrentCounter = 0;
                Page = 1;
                getCourseData(Page, sid, nsid);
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
                // Ignores the bottom event while a page is still loading or before any response
                // has been parsed. For example, with Pages 3: Page 1 requests page 2, while Page 3
                // shows the end footer.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_list);
                if (state == LoadingFooter.State.Loading || chooseDownEntry == null || chooseDownEntry.getAppendData() == null) {
                    return;
                }

                if (Page < chooseDownEntry.getAppendData().getPages()) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(ChooseDownActivity.this, rcl_list, PageSize, LoadingFooter.State.Loading, null);
                    Page++;
                    isRefresh = false;
                    getCourseData(Page, sid, nsid);
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(ChooseDownActivity.this, rcl_list, PageSize, LoadingFooter.State.TheEnd, null);
                }
            }
        });
        mLRecyclerViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks act only in edit mode. A downloaded row cannot be checked, and checking a
                // new row is refused once num reaches the stored "CacheSum". For example, with a
                // limit of 10, the eleventh check shows the toast and num stays 10.
                if (isEdit) {//编辑模式
                    if (!mDataAdapter.getDataList().get(position).isDown()) {//先判断是否已经下载
                        if (mDataAdapter.getDataList().get(position).isCheck()) {
                            num--;
                            mDataAdapter.getDataList().get(position).setCheck(false);
                        } else {
                            if (num >= getIntegerValue("CacheSum")) {
                                GoToast.Toast(ChooseDownActivity.this, "离线缓存最多缓存" + getIntegerValue("CacheSum") + "节课，请先删除已缓存课程，再进行新的缓存");
                            } else {
                                num++;
                                mDataAdapter.getDataList().get(position).setCheck(true);
                            }
                        }
                    } else {
                        GoToast.Toast(ChooseDownActivity.this, "该文件已经下载！");
                    }

                }
                // The counter and the rows are refreshed on every click, in either mode.
                tvNumber2.setText("(" + num + "/" + canCashNum + ")");
                mDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // No other shown code asks for the first page; the first load relies on this refresh state
        // reaching the onRefresh listener above.
        rcl_list.setRefreshing(true);

    }


    /**
     * Handles one queued position. Video.loadVideo fetches the video information asynchronously,
     * and all changes to the queue and the screen are posted with runOnUiThread from its callback.
     * A position past the end of the data list does nothing.
     */
    public void downStart(final int position) {
        if (position < mDataAdapter.getDataList().size()) {
            final ChooseDownEntry.AppendDataBean.DataBean course = mDataAdapter.getDataList().get(position);

            Video.loadVideo(course.getCourseGuid(), new Video.OnVideoLoaded() {
                @Override
                public void onloaded(Video video) {
                    if (video == null) {
                        // 取不到视频信息就跳过这一节，接着添加下一节
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list.remove(0);
                                if (list.size() > 0) {
                                    downStart(list.get(0));
                                } else {
                                    closeDialog();
                                    startActivity(new Intent(ChooseDownActivity.this, PolyvDownloadActivity.class));
                                }
                            }
                        });
                        // Returns so that the shared advance step below does not remove the queue
                        // head a second time.
                        return;
                    }
                    // The file size is taken for the selected quality, and that quality number is
                    // also stored as the bitrate.
                    long fileSize = video.getFileSizeMatchVideoType(qixidu);
                    PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(course.getCourseGuid(), video.getDuration(), fileSize, qixidu);
                    // Copies the course's display and statistics fields into the download record
                    // so the download screen can show them offline.
                    downloadInfo.setTitle(course.getTitle());

                    downloadInfo.setTeachername(course.getTeacherName());
                    downloadInfo.setPath(course.getCourseImageUrls());
                    downloadInfo.setId(course.getId());
                    downloadInfo.setUserId(course.getUserId());
                    downloadInfo.setCourseId(course.getCourseId());


                    // File type 0 is stored here and also used with vid and bitrate to look up the
                    // downloader below.
                    downloadInfo.setFileType(0);
                    downloadInfo.setStudyCount(course.getStudyCount());
                    downloadInfo.setDoExercisesCount(course.getDoExercisesCount());

                    downloadInfo.setShareCount(course.getShareCount());
                    downloadInfo.setFeedBackCount(course.getFeedBackCount());
                    downloadInfo.setIsLike(course.getIsLike());
                    downloadInfo.setIsDel(course.getIsDel());

                    downloadInfo.setBeginStudyTime(course.getBeginStudyTime());
                    downloadInfo.setLastStudyTime(course.getLastStudyTime());
                    downloadInfo.setCreateTime(course.getCreateTime());
                    downloadInfo.setSubjectId(course.getSubjectId() + "");
                    downloadInfo.setSubjectName(course.getSubjectName());

                    downloadInfo.setTypeId(course.getTypeId() + "");
                    downloadInfo.setTypeName(course.getTypeName() + "");
                    downloadInfo.setBindCourse("" + course.getBindCourse());

                    downloadInfo.setVideoduration(course.getClassLength() + "");
                    // A record is added and a downloader started only when the helper does not
                    // already hold this entry, so an entry is never inserted or started twice.
                    // Otherwise the user is told it is already downloaded.
                    if (downloadSQLiteHelper != null && !downloadSQLiteHelper.isAdd(downloadInfo)) {
                        downloadSQLiteHelper.addDownloadFile(downloadInfo);
                        // 加入数据库并开始下载
                        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(downloadInfo.getVid(), downloadInfo.getBitrate(), downloadInfo.getFileType());
                        // The listener writes the final size into the database when the download
                        // succeeds.
                        downloader.setPolyvDownloadProressListener(new MyDownloadListener(downloadInfo));
                        downloader.start();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GoToast.Toast(ChooseDownActivity.this, "已经下载" + course.getTitle());
                                LogUtil.log("已经下载" + course.getTitle());
                            }
                        });
                    }


                    // Advances the queue whether or not the entry was added. For example, with
                    // list [2, 5]: after 2 it becomes [5] and downStart(5) runs; after 5 it is
                    // empty, so the dialog closes and the download screen opens.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list.size() > 0) {
                                list.remove(0);
                                if (list.size() > 0) {
                                    downStart(list.get(0));
                                } else {
                                    closeDialog();
                                    Intent intent = new Intent(ChooseDownActivity.this, PolyvDownloadActivity.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    });

                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Reapplies the played and downloaded marks when the user returns, for example from the
        // download screen.
        downState();
        super.onResume();
    }

    /**
     * Marks the row whose course id equals currentId as playing. Rows whose course id appears
     * among the helper's finished downloads are marked downloaded and unchecked. Flags are only
     * set here, never cleared. It runs after every page load and on resume, and compares every row
     * with every finished id.
     */
    public void downState() {
        List<Integer> finishedCourseIds = downloadSQLiteHelper.getFinishDownloadFiles();

        for (int i = 0; i < mDataAdapter.getDataList().size(); i++) {//课程ID list
            if (mDataAdapter.getDataList().get(i).getCourseId() == currentId) {
                mDataAdapter.getDataList().get(i).setPlay(true);
            }
            for (int j = 0; j < finishedCourseIds.size(); j++) {

                if (mDataAdapter.getDataList().get(i).getCourseId() == finishedCourseIds.get(j).intValue()) {
                    mDataAdapter.getDataList().get(i).setDown(true);
                    mDataAdapter.getDataList().get(i).setCheck(false);
                }
            }
        }

        mDataAdapter.notifyDataSetChanged();
    }


    /**
     * Row adapter for the course list. It binds title, playing icon, downloaded icon and checkbox
     * from the row flags and from the activity's edit mode.
     */
    private class FindAllAdapter extends ListBaseAdapter<ChooseDownEntry.AppendDataBean.DataBean> {
        private LayoutInflater mLayoutInflater;

        public FindAllAdapter(Context mContext) {
            this.mLayoutInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new MyHoder(mLayoutInflater.inflate(R.layout.item_choose_down_layout, parent, false));

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            MyHoder hoder = (MyHoder) holder;
            // Reads through mDataAdapter, which is this same adapter instance.
            hoder.tv_title.setText(mDataAdapter.getDataList().get(position).getTitle());
            if (mDataAdapter.getDataList().get(position).isPlay()) {
                hoder.img_play.setVisibility(View.VISIBLE);
            } else {
                hoder.img_play.setVisibility(View.INVISIBLE);
            }
            // INVISIBLE keeps the icon's space, so titles stay aligned whether or not a row is
            // downloaded.
            if (mDataAdapter.getDataList().get(position).isDown()) {//已下载
                hoder.img_state.setImageResource(R.drawable.img_huanc_duig);
                hoder.img_state.setVisibility(View.VISIBLE);

            } else {
                hoder.img_state.setVisibility(View.INVISIBLE);
            }
            // The checkbox shows only in edit mode; GONE frees its space otherwise.
            if (isEdit) {
                hoder.img_choose.setVisibility(View.VISIBLE);
            } else {
                hoder.img_choose.setVisibility(View.GONE);
            }

            if (mDataAdapter.getDataList().get(position).isCheck()) {
                hoder.img_choose.setImageResource(R.drawable.img_xuanz_yx);
            } else {
                hoder.img_choose.setImageResource(R.drawable.img_xuanz_wx);
            }
        }

        /**
         * Caches the four row views so they are looked up once per holder.
         */
        public class MyHoder extends RecyclerView.ViewHolder {
            private ImageView img_state, img_choose, img_play;
            private TextView tv_title;

            public MyHoder(View itemView) {
                super(itemView);
                img_choose = itemView.findViewById(R.id.img_choose);
                tv_title = itemView.findViewById(R.id.tv_title);
                img_state = itemView.findViewById(R.id.img_state);
                img_play = itemView.findViewById(R.id.img_play);
            }
        }
    }

    /**
     * Retry action on the error footer. Its Page++ pairs with the Page-- of a failed load-more, so
     * a failed page 3 sets Page back to 2 and a tap requests page 3 again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerViewStateUtils.setFooterViewState(ChooseDownActivity.this, rcl_list, PageSize, LoadingFooter.State.Loading, null);

            Page++;
            isRefresh = false;
            getCourseData(Page, sid, nsid);
        }

    };
    /**
     * Page size handed to the footer-state helper.
     */
    private int PageSize = 8;
    /**
     * Created with the activity on the main thread, so the state changes and view updates made by
     * the network callbacks all happen on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {

                // After a refresh the old rows are cleared first. A ResultType of 0 appends the
                // page's data, ends the refresh or resets the footer, reapplies downState, and
                // enters multi-select through a performClick on tv_add if it is not already on.
                case 1:
                    closeDialog();
                    if (isRefresh) {
                        mDataAdapter.clear();
                        mCurrentCounter = 0;
                    }

                    if (chooseDownEntry.getResultType() == 0) {
                        mDataAdapter.addAll(chooseDownEntry.getAppendData().getData());
                        mCurrentCounter = mDataAdapter.getDataList().size();
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_list.refreshComplete();
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(rcl_list, LoadingFooter.State.Normal);
                        }
                        downState();
                        if (!isEdit) {
                            tvAdd.performClick();
                        }
                    } else {
                        // A non-zero ResultType ends a refresh, or shows the error footer with the
                        // retry action for a load-more.
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_list.refreshComplete();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(ChooseDownActivity.this, rcl_list, PageSize, LoadingFooter.State.NetWorkError, mFooterClick);
                        }

                    }
                    break;
                // Failure path: a toast is shown, and for a load-more Page is decremented so the
                // footer retry asks for the same page again.
                case 0:
                    closeDialog();
                    GoToast.Toast(ChooseDownActivity.this, getResources().getString(R.string.remind));
                    if (isRefresh) {
                        isRefresh = false;
                        rcl_list.refreshComplete();
                    } else {
                        Page--;
                        RecyclerViewStateUtils.setFooterViewState(ChooseDownActivity.this, rcl_list, PageSize, LoadingFooter.State.NetWorkError, mFooterClick);
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Static and holding only the download record, so it keeps no reference to the activity. It
     * remembers the last total reported by onDownload and, on success, writes it as both current
     * and total. A total of 0 becomes 1, so the stored row reads 1 of 1 rather than 0 of 0.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener {
        private PolyvDownloadInfo downloadInfo;
        private long total;

        public MyDownloadListener(PolyvDownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void onDownload(long current, long total) {
            this.total = total;

        }

        @Override
        public void onDownloadSuccess() {
            if (total == 0) {
                total = 1;
            }

            PolyvDownloadSQLiteHelper.getInstance(appContext).update(downloadInfo, total, total);

        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {

        }

    }

}
