/*
 * Shows one course subject: a pager of teacher cards, a teacher summary, and an expandable list of
 * knowledge groups whose child rows start video playback. `onCreate` posts a form request for the
 * subject detail. The OkHttp callback parses the JSON into `courseDetailEntry` and posts a code to
 * `handler`, which then builds the pager and list on the main thread. A background loop advances
 * the pager every three seconds while `isLooper` is set. The cache button runs a second request
 * the same way: `canCacheEntry` plus code 5 leads to `ChooseDownActivity`. Codes 0, 1 and 5 are
 * shared by both requests, and `courseDetailEntry` must be filled before any child click or cache
 * action reads it.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.CanCheVideo;
import com.garlaria.cloudschool.entity.CourseDetailEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.FixedSpeedScroller;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.NetworkHelper;
import com.garlaria.cloudschool.util.Utils;
import com.garlaria.cloudschool.view.TeacherInfoShowView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Listens to its own ViewPager for page changes, and to each `TeacherInfoShowView` for its button
 * callback, which arrives in `awardsShow`.
 */
public class CourseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener
        , TeacherInfoShowView.onButtonClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.expand_list)
    ExpandableListView expandList;
    private CourseDetailEntry courseDetailEntry;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.img_teacher_back)
    ImageView imgTeacherBack;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.img_award)
    ImageView imgAward;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rel_introduce)
    RelativeLayout relIntroduce;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_course_number)
    TextView tvCourseNumber;
    @BindView(R.id.tv_study_number)
    TextView tvStudyNumber;
    @BindView(R.id.rel_teacherinfo_ones)
    RelativeLayout relTeacherinfoOnes;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Pre-built teacher pages, one per teacher in the response. The pager adapter holds this same
     * list, and the auto-advance runnable reads its size, always on the main thread.
     */
    private List<TeacherInfoShowView> list_view = new ArrayList<>();
    /**
     * Sized once in onCreate and reused only for `relIntroduce`.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Written on the main thread and read by the auto-advance thread, so volatile makes the
     * `false` set in onDestroy visible to the loop.
     */
    private volatile boolean isLooper = false;
    /**
     * Stays null until the reflection step in `initViewPager` succeeds; the auto-advance code
     * checks it for that reason.
     */
    private FixedSpeedScroller mScroller;

    /**
     * The subject id travels under the key `subjectId`. Both `onCreate` and
     * `intentVid_VideoNextPage` read it back from the launching intent.
     */
    public static void startCourseDetailActivity(Context mContext, String subjectId) {
        Intent intent = new Intent(mContext, CourseDetailActivity.class);
        intent.putExtra("subjectId", subjectId);
        mContext.startActivity(intent);
    }

    /**
     * The detail request starts before the list listener is attached. Its result arrives through
     * `handler` on the main thread only after onCreate returns, so the views are bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        String subjectId = getIntent().getStringExtra("subjectId");
        getCourseDetail(subjectId);
        expandList.setGroupIndicator(null);
        // Returning true marks the child click as consumed, so the list does not also run its
        // default selection handling.
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                click(groupPosition, childPosition);
                return true;
            }
        });
        // The introduction panel spans the full screen width and 80% of the height, anchored to
        // the bottom. For example, a 1920 px tall screen gives a 1536 px panel.
        layoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(CourseDetailActivity.this), (int) (Utils.getScreenHeight(this) * 0.8));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relIntroduce.setLayoutParams(layoutParams);
        LogUtil.log("我的课程-教师详情");
        MobclickAgent.onEvent(this, "click29");
        initThread();
    }

    // Auto-advances the teacher pager every 3 seconds until the activity is destroyed
    private void initThread() {
        isLooper = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps 3000 ms and then posts one step to the UI thread. After
                // `isLooper` turns false, up to one more step can still be posted before the loop
                // ends.
                while (isLooper) {
                    try {
                        // An interrupt is only printed; the loop continues and posts a step at
                        // once.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With zero or one teacher page there is nothing to rotate, so the
                            // step does nothing.
                            if (list_view.size() > 1) {
                                // On the last page it wraps to page 0. With 3 pages: 0→1, 1→2,
                                // 2→0.
                                if (vp.getCurrentItem() + 1 == list_view.size()) {
                                    vp.setCurrentItem(0);
                                } else {
                                    vp.setCurrentItem(vp.getCurrentItem() + 1);
                                    // The scroller duration is only adjusted on forward steps, and
                                    // only after the reflection swap has succeeded.
                                    if (mScroller != null) {
                                        mScroller.setmDuration(500);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Callback from a teacher card: fills the three panel texts from that teacher's experience,
     * honor and job title, then slides the panel up.
     */
    @Override
    public void awardsShow(CourseDetailEntry.AppendDataBean.TeacherInfosBean bean) {
        tv01.setText(bean.getExperience());
        tv02.setText(bean.getHonor());
        tv03.setText(bean.getJobTitle());
        upAnim(relIntroduce);
    }

    /**
     * Builds one card per teacher, registers this activity as each card's listener, and attaches
     * the adapter. The whole body is in one try, so any exception is printed and the remaining
     * steps are skipped; for example, if the field lookup fails, the adapter is already set but
     * `mScroller` stays null.
     */
    private void initViewPager() {
        try {
            for (int i = 0; i < courseDetailEntry.getAppendData().getTeacherInfos().size(); i++) {
                TeacherInfoShowView view = new TeacherInfoShowView(CourseDetailActivity.this);
                view.setData(courseDetailEntry.getAppendData().getTeacherInfos().get(i));
                // The award icon is shown only for teachers whose honor value is non-null.
                if (courseDetailEntry.getAppendData().getTeacherInfos().get(i).getHonor() != null) {
                    view.setImgAwardVisable(true);
                } else {
                    view.setImgAwardVisable(false);
                }
                view.setOnButtonClickListener(this);
                list_view.add(view);
            }
            // The adapter shares `list_view` itself, not a copy, so pages added later to that list
            // would also be counted by the adapter.
            vp.setAdapter(new GuidePageAdapter(list_view));
            vp.setOnPageChangeListener(this);
            // Replace the ViewPager's private scroller to control the page switch speed
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            mScroller = new FixedSpeedScroller(vp.getContext(), new AccelerateInterpolator());
            scrollerField.set(vp, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
        int currentPage = position % list_view.size();
    }

    /**
     * Required by the listener interface; nothing is done per scroll frame.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clearing the flag lets the auto-advance loop exit after its current sleep.
     */
    @Override
    protected void onDestroy() {
        isLooper = false;
        super.onDestroy();
    }

    /**
     * Serves views that already exist instead of inflating them. Each page's key object is the
     * view itself, which is why `isViewFromObject` compares identity.
     */
    public class GuidePageAdapter extends PagerAdapter {

        private List<TeacherInfoShowView> datas;

        public GuidePageAdapter(List<TeacherInfoShowView> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        /**
         * Adds the pre-built card for this position to the pager and returns it as the key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = datas.get(position);
            container.addView(v);
            return v;
        }

        /**
         * Only detaches the view; it stays in `datas`, so the same instance is added again if the
         * page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(datas.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Posts the subject detail form and reports back through `handler`: code 1 when a non-null
     * entry was parsed, and code 0 on network failure, parse error or a null result.
     */
    private void getCourseDetail(String subjectId) {
        showRequestDialog("正在加载中...");
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        // Falls back to an empty user id when none is stored.
        String uid = getStringValue("UserId", "");
        // `tk` is the MD5 of the user id with the millisecond timestamp appended. For example, uid
        // "42" and timestamp 1000 hash the string "421000".
        final MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("sid", subjectId + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Common/V2GetSubjectCourse")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Common/V2GetSubjectCourse" + "?uid=" + uid + "&timestamp=" + timestamp + "&sid=" + subjectId + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        // `enqueue` runs the callback on an OkHttp worker thread, so UI work is handed off to
        // `handler` instead of done here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The field is assigned on the worker thread before the message is posted, so the
                // main thread reads the parsed value when handling code 1.
                try {
                    courseDetailEntry = JSON.parseObject(response.body().string(), CourseDetailEntry.class);
                    handler.sendEmptyMessage(courseDetailEntry == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and all cases run there. Both network requests share its codes.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, then the code is handled; no `handleMessage` override
            // exists, so all logic lives in this switch.
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Code 0 is the shared failure path for both requests: close the loading dialog
                // and show the generic reminder string.
                case 0:
                    closeDialog();
                    GoToast.Toast(CourseDetailActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // A result type of 0 fills the screen; any other value shows the server's
                    // message, and the pager and list are left empty.
                    if (courseDetailEntry.getResultType() == 0) {
                        initViewPager();
                        GlideUtil.GlideDisPlayImage(CourseDetailActivity.this, courseDetailEntry.getAppendData().getTeacherInfo().getImageUrl(), imgTeacherBack);
                        tvCourseNumber.setText("(共" + courseDetailEntry.getAppendData().getCourseCount() + "讲)");
                        tvStudyNumber.setText("已学习(" + courseDetailEntry.getAppendData().getStudyCount() + "/" + courseDetailEntry.getAppendData().getCourseCount() + ")");
                        expandList.setAdapter(new ExpandListAdapter(CourseDetailActivity.this, courseDetailEntry.getAppendData().getKnowledges()));
                    } else {
                        GoToast.Toast(CourseDetailActivity.this, courseDetailEntry.getMessage());
                    }
                    break;
                // Code 5 comes only from `canCache`. On result type 0 it stores the returned cache
                // sum, then opens the download chooser with the old subject id, -1, and the
                // subject id.
                case 5:
                    closeDialog();
                    if (canCacheEntry.getResultType() == 0) {
                        LogUtil.log("我的课程-教师详情-缓存");
                        MobclickAgent.onEvent(CourseDetailActivity.this, "click34");
                        setCookieValue("CacheSum", canCacheEntry.getAppendData().getCacheSum());
                        // The cache request reads the old subject id from this entry, but the
                        // check is repeated here before launching.
                        if (courseDetailEntry != null) {
                            ChooseDownActivity.startChooseDownActivity(CourseDetailActivity.this, courseDetailEntry.getAppendData().getOldSubjectId() + "", -1, courseDetailEntry.getAppendData().getSubjectId() + "");
                        } else {
                            GoToast.Toast(CourseDetailActivity.this, "请稍后");
                        }
                    } else {
                        GoToast.Toast(CourseDetailActivity.this, canCacheEntry.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Makes the panel visible, then slides it from 800 px below its place into position over 500
     * ms.
     */
    private void upAnim(RelativeLayout v) {
        v.setVisibility(View.VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(
                0, 0, 800, 0);
        anim.setDuration(500);// 设置动画持续时间
        anim.setRepeatCount(0);// 设置重复次数
        v.setAnimation(anim);
        anim.startNow();
    }

    /**
     * Hides the panel immediately and attaches a 500 ms slide from its place to 800 px below.
     */
    private void downAnim(RelativeLayout v) {
        v.setVisibility(View.GONE);
        TranslateAnimation anim = new TranslateAnimation(
                0, 0, 0, 800);
        anim.setDuration(500);// 设置动画持续时间
        anim.setRepeatCount(0);// 设置重复次数
        v.setAnimation(anim);
        anim.startNow();
    }

    /**
     * Maps each knowledge entry to a group and its course list to that group's children. Ids are
     * plain positions, which is why `hasStableIds` returns false.
     */
    private class ExpandListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private List<CourseDetailEntry.AppendDataBean.KnowledgesBean> list;

        public ExpandListAdapter(Context context, List<CourseDetailEntry.AppendDataBean.KnowledgesBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        /**
         * Assumes every knowledge entry has a non-null course list.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return list.get(groupPosition).getCourses().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getCourses().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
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

        /**
         * Inflates a fresh row on each call and does not reuse `convertView`. The arrow image
         * switches between the two drawables according to the expanded state.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View groupview = LayoutInflater.from(context).inflate(R.layout.item_ep_course_layout, null);
            TextView tvNumber = groupview.findViewById(R.id.tv_number);
            TextView tvSubjectName = groupview.findViewById(R.id.tv_subject_name);
            TextView tvTime = groupview.findViewById(R.id.tv_time);
            ImageView imgArrow = groupview.findViewById(R.id.img_arrow);
            if (isExpanded) {
                imgArrow.setImageResource(R.drawable.img_jiant_shang);
            } else {
                imgArrow.setImageResource(R.drawable.img_jiant_xia);
            }
            // Group numbers are 1-based and padded to two digits: position 0 shows "01", position
            // 8 shows "09", position 9 shows "10".
            int number = groupPosition + 1;
            if (number < 10) {
                tvNumber.setText("0" + number);
            } else {
                tvNumber.setText("" + number);
            }
            tvSubjectName.setText(list.get(groupPosition).getName());
            // Progress shows as studied/total, for example "2/5".
            tvTime.setText(list.get(groupPosition).getStudyCount() + "/" + list.get(groupPosition).getCourseCount());
            return groupview;
        }

        /**
         * Inflates a fresh child row showing the course name and a study label: an `isStudy` value
         * of 0 shows the first label, any other value shows the second.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View childView = LayoutInflater.from(context).inflate(R.layout.item_ep_course_child_layout, null);
            TextView tvChildName = childView.findViewById(R.id.tv_child_name);
            TextView tvChildState = childView.findViewById(R.id.tv_child_state);
            View view = childView.findViewById(R.id.view_line);
            // The divider is hidden on the first child, so lines appear only between rows of a
            // group.
            if (childPosition == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            tvChildName.setText(list.get(groupPosition).getCourses().get(childPosition).getCourseName());
            if (list.get(groupPosition).getCourses().get(childPosition).getIsStudy() == 0) {
                tvChildState.setText("未学习");
            } else {
                tvChildState.setText("已学习");
            }
            return childView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }


    /**
     * Picks the play path by network type. Type 1 plays at once, type 2 only shows the reminder
     * string, and any other type asks for confirmation if a network is available; with no network
     * it shows a toast.
     */
    private void click(int groupPosition, int childPosition) {
        int networkType = NetworkHelper.GetNetworkWiFi(CourseDetailActivity.this);
        // The course at the clicked group and child supplies the id, name and guid that are passed
        // to the player as cid, title and vid.
        if (networkType == 1) {
            intentVid_VideoNextPage(courseDetailEntry.getAppendData().getKnowledges().get(groupPosition).getCourses().get(childPosition).getCourseId() + ""
                    , 0, courseDetailEntry.getAppendData().getKnowledges().get(groupPosition).getCourses().get(childPosition).getCourseName()
                    , courseDetailEntry.getAppendData().getKnowledges().get(groupPosition).getCourses().get(childPosition).getCourseGuid());
        } else if (networkType == 2) {
            GoToast.Toast(CourseDetailActivity.this, getString(R.string.net_wifi_remind));
        } else if (NetworkHelper.isNetworkAvailable(CourseDetailActivity.this)) {
            alertDialog(groupPosition, childPosition);
        } else {
            GoToast.Toast(CourseDetailActivity.this, "亲，你断网了!");
        }
    }

    /**
     * Confirmation dialog before playing. The two positions are captured by the listener, so the
     * positive button plays the same course that was clicked and then cancels the dialog.
     */
    public void alertDialog(int groupPosition, int childPosition) {
        DialogUtil dialog = new DialogUtil(CourseDetailActivity.this);
        dialog.setMessage(getString(R.string.net_is_wifi));
        dialog.setPositiveButton("播放");
        dialog.setCancelButton("放弃");
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog d) {
                intentVid_VideoNextPage(courseDetailEntry.getAppendData().getKnowledges().get(groupPosition).getCourses().get(childPosition).getCourseId() + ""
                        , 0, courseDetailEntry.getAppendData().getKnowledges().get(groupPosition).getCourses().get(childPosition).getCourseName()
                        , courseDetailEntry.getAppendData().getKnowledges().get(groupPosition).getCourses().get(childPosition).getCourseGuid());
                d.cancel();
            }

            @Override
            public void cancel(Dialog d) {
                d.cancel();
            }
        });
        dialog.showDialog();
    }

    /**
     * Opens the player with the course id, like flag, title and video id. The subject id comes
     * from this activity's own launch intent and is forwarded under the lowercase key `subjectid`.
     */
    public void intentVid_VideoNextPage(String cid, int isLike, String title, String vid) {
        LogUtil.log("我的课程-教师详情-播放视频页");
        MobclickAgent.onEvent(CourseDetailActivity.this, "click33");
        Intent intent = new Intent(CourseDetailActivity.this, PolyvPlayerActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("IsLike", isLike);
        intent.putExtra("title", title);
        intent.putExtra("subjectid", getIntent().getStringExtra("subjectId"));
        // The video id goes into a separate bundle that `putExtras` merges into the same intent's
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Back closes the screen, the award icon and close icon slide the introduction panel in and
     * out, and the cache text starts the cache check.
     */
    @OnClick({R.id.img_back, R.id.img_award, R.id.img_close, R.id.tv_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_award:
                LogUtil.log("我的课程-教师详情-个人履历");
                MobclickAgent.onEvent(CourseDetailActivity.this, "click30");
                upAnim(relIntroduce);
                break;
            case R.id.img_close:
                downAnim(relIntroduce);
                break;
            // Needs the detail entry, because the cache check is sent with its old subject id
            // rather than the id this screen was opened with.
            case R.id.tv_cache:
                if (courseDetailEntry != null) {
                    MobclickAgent.onEvent(CourseDetailActivity.this, "download");
                    canCache(courseDetailEntry.getAppendData().getOldSubjectId() + "");
                } else {
                    GoToast.Toast(CourseDetailActivity.this, "课程信息获取失败！");
                }
                break;
        }
    }

    /**
     * Filled on the OkHttp worker thread by `canCache` and read on the main thread only when code
     * 5 is handled.
     */
    private CanCheVideo canCacheEntry;

    /**
     * Same form and token scheme as `getCourseDetail`, sent to the cache-check endpoint. The
     * subject id goes under the key `subjectId`, not `sid`.
     */
    private void canCache(String subjectId) {
        showRequestDialog("正在加载中...");
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        final MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("subjectId", subjectId)
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Common/CanCacheVideo")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Common/CanCacheVideo" + "?uid=" + uid + "&subjectId=" + subjectId + "&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    canCacheEntry = JSON.parseObject(response.body().string(), CanCheVideo.class);
                    // Code 5 is posted only when parsing gave a non-null entry; a null result, an
                    // exception or a network failure posts the shared failure code 0.
                    handler.sendEmptyMessage(canCacheEntry == null ? 0 : 5);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

}
