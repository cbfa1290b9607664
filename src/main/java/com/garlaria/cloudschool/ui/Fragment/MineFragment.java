/*
 * Shows the signed-in user's profile tab. On every resume it fills the avatar and name from values
 * read through the Cookie's shared preferences and asks the server for the user's points. Taps on
 * its rows open other screens. The points request runs on an OkHttp background thread, stores the
 * parsed reply in taskGetMyIntegral and posts 0 or 1 to handler, which reads that field on its own
 * thread and writes tv_points. ButterKnife binds the view fields in onCreateView and clears them
 * in onDestroyView, so they are only usable between those two calls.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.TaskGetMyIntegral;
import com.garlaria.cloudschool.ui.DownLoadActivity;
import com.garlaria.cloudschool.ui.FileListActivity;
import com.garlaria.cloudschool.ui.HistoryActivity;
import com.garlaria.cloudschool.ui.MessageListActivity;
import com.garlaria.cloudschool.ui.NoteCountActivity;
import com.garlaria.cloudschool.ui.PersonInfoActivity;
import com.garlaria.cloudschool.ui.SettingActivity;
import com.garlaria.cloudschool.ui.Task.TaskActivity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MineFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.cv_user_head)
    CircleImageView cvUserHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_edit_info)
    TextView tvEditInfo;
    @BindView(R.id.lin_mine_file)
    LinearLayout linMineFile;
    @BindView(R.id.lin_mine_message)
    RelativeLayout linMineMessage;
    @BindView(R.id.rel_01)
    RelativeLayout rel01;
    @BindView(R.id.rel_02)
    RelativeLayout rel02;
    @BindView(R.id.rel_03)
    RelativeLayout rel03;
    @BindView(R.id.rel_04)
    RelativeLayout rel04;
    @BindView(R.id.parent_lin)
    LinearLayout parentLin;
    @BindView(R.id.rel_12)
    RelativeLayout rel12;
    /**
     * Built in onCreateView; every preference read here (UserId, hosturl, Head, RealName) goes
     * through getShare(), so it must exist before onResume runs.
     */
    private Cookie cookie;
    /**
     * Last parsed points reply. It is written on the OkHttp callback thread and read by handler
     * after message 1, replaced on each request and never cleared.
     */
    TaskGetMyIntegral taskGetMyIntegral;
    @BindView(R.id.tv_points)
    TextView tv_points;

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not taken from the
        // container.
        View v = inflater.inflate(R.layout.fragment_mine_layout, null);
        // Binding has to happen before any @BindView field is used; onResume relies on cvUserHead
        // and tvUsername being set.
        unbinder = ButterKnife.bind(this, v);

        cookie = new Cookie(getActivity());
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Posts uid, timestamp and a token to hosturl + /Task/GetMyIntegral and returns at once; the
     * result arrives later through handler. The token is MD5Util.MD5Encode of uid followed by the
     * millisecond timestamp as text, so uid "42" with t 1000 hashes "421000". A missing UserId or
     * hosturl preference is read as an empty string.
     */
    private void getMyIntegral() {
        // A new client is built for each call, so no connection pool or settings are shared with
        // other requests.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The same t goes into the timestamp field and into the token, so both describe one
        // instant.
        long t = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", t + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + t))
                .build();
        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Task/GetMyIntegral")
                .post(formBody)
                .build();
        // Logs the request as a query string, but the request actually sent carries these values
        // in a multipart form body.
        Log.e("TAG", "===" + cookie.getShare().getString("hosturl", "") + "/Task/GetMyIntegral" + "?uid=" + uid + "&timestamp=" + t + "&tk=" + MD5Util.MD5Encode(uid + t));
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes what 0, which handler ignores, so the points text
                // shown before stays in place.
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A missing body, a read error or a parse error all land in the catch and send
                    // 0. On success the field is set before message 1 is posted, so handler sees
                    // the new value.
                    taskGetMyIntegral = JSON.parseObject(response.body().string(), TaskGetMyIntegral.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. This moves the network result onto that thread before tv_points
     * is touched. Calling super first keeps callback-based messages working, and the switch
     * handles what 0 and 1.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // Points are shown only when a parsed reply exists, its ResultType is 0 and
                    // AppendData is present; any other ResultType is ignored without feedback.
                    if (taskGetMyIntegral == null) {
                        return;
                    }
                    if (taskGetMyIntegral.getResultType() == 0) {
                        if (taskGetMyIntegral.getAppendData() == null) {
                            return;
                        }
                        try {
                            // The integral is appended to an empty string to get its text. The try
                            // also catches the NullPointerException thrown when unbind has already
                            // nulled tv_points before the reply came back.
                            tv_points.setText(taskGetMyIntegral.getAppendData().getIntegral() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Avatar, name and points are refreshed on every resume, so changes made in other screens
        // show on return; Head and RealName default to empty strings.
        GlideUtil.GlideDisPlayImage(getContext(), cookie.getShare().getString("Head", ""), cvUserHead);
        tvUsername.setText(cookie.getShare().getString("RealName", ""));
        getMyIntegral();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound views and click listeners. A points reply that arrives later is
        // absorbed by the try block in handler.
        unbinder.unbind();
    }

    /**
     * One method serves all tappable rows. Each case writes a log line, records an analytics event
     * through MobclickAgent, then opens the matching screen. cvUserHead, tvUsername, parentLin and
     * tv_points are bound but do not respond to clicks.
     */
    @OnClick({R.id.tv_edit_info, R.id.lin_mine_file, R.id.lin_mine_message, R.id.rel_01, R.id.rel_02, R.id.rel_03, R.id.rel_04, R.id.rel_12})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_12://任务
                LogUtil.log("我的-我的任务");
                MobclickAgent.onEvent(getActivity(), "newclick01");
                TaskActivity.startTaskActivity(getContext());
                break;
            case R.id.tv_edit_info:
                LogUtil.log("我-编辑信息");
                MobclickAgent.onEvent(getContext(), "click51");
                PersonInfoActivity.startPersonInfoActivity(getContext());
                break;
            case R.id.lin_mine_file:
                LogUtil.log("我-我的讲义");
                MobclickAgent.onEvent(getContext(), "click55");
                startActivity(new Intent(getActivity(), FileListActivity.class));
                break;
            case R.id.lin_mine_message:
                LogUtil.log("我-消息");
                MobclickAgent.onEvent(getContext(), "click63");
                MessageListActivity.startMessageListActivity(getContext());
                break;
            case R.id.rel_01:
                LogUtil.log("我-观看记录-播放视频页");
                MobclickAgent.onEvent(getContext(), "click65");
                HistoryActivity.startHistoryActivity(getContext());
                break;
            case R.id.rel_02:
                LogUtil.log("我-离线缓存-播放视频页");
                MobclickAgent.onEvent(getContext(), "click70");
                startActivity(new Intent(getActivity(), DownLoadActivity.class));
                break;
            case R.id.rel_03:
                LogUtil.log("我-学习笔记");
                MobclickAgent.onEvent(getContext(), "click75");
                NoteCountActivity.startNoteCountActivity(getContext());
                break;
            case R.id.rel_04:
                LogUtil.log("我-设置");
                MobclickAgent.onEvent(getContext(), "click84");
                SettingActivity.startSettingActivity(getContext());
                break;
        }
    }
}
