/*
 * Shows the question tab. A looping frame animation serves as the button for photographing a
 * question, and a text link opens the list of past questions. Tapping the animation first makes
 * sure the camera permission is granted, then fetches the user's subject list while a progress
 * dialog is shown. The OkHttp callback stores the reply in subjectEntry and posts 0 or 1 to
 * handler, which closes the dialog and either opens Qs_PutActivity with the subjects or shows a
 * toast. mDialog is shared by showRequestDialog, closeDialog and handler, and onDestroyView also
 * closes it.
 */
package com.garlaria.cloudschool.ui.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.SubjectEntry;
import com.garlaria.cloudschool.ui.Qs_PutActivity;
import com.garlaria.cloudschool.ui.QuestionListActivity;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.DialogFactory;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuestionFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    private Cookie cookie;
    @BindView(R.id.tv_question_lots)
    TextView tvQuestionLots;
    @BindView(R.id.ima_take_anim)
    ImageView imaTakeAnim;
    /**
     * Frame animation loaded from R.drawable.animation_start_camera and started once each time the
     * view is created.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question_layout, null);
        unbinder = ButterKnife.bind(this, v);
        cookie = new Cookie(getContext());
        tvName.setText("互动答疑");

        setXml2FrameAnim2();
        return v;
    }

    //播放动画
    private void setXml2FrameAnim2() {
        // The cast requires the drawable resource to be an animation list; any other drawable type
        // throws ClassCastException here.
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_start_camera);
        imaTakeAnim.setBackground(animationDrawable);
        // Starts the frame animation right after it is attached as the background, but only if it
        // is not already running.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dismisses a progress dialog that is still showing when the view goes away, for example
        // while the subject request is still pending.
        closeDialog();
    }


    @OnClick({R.id.tv_question_lots, R.id.img_back, R.id.ima_take_anim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ima_take_anim://拍题
                // The camera permission is checked before the subject request. If it is missing,
                // request code 1 comes back through onRequestPermissionsResult to doNext.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    getSubject();
                }
                break;
            case R.id.tv_question_lots://拍题列表
                LogUtil.log("互动答疑-问答本");
                MobclickAgent.onEvent(getContext(), "click40");
                QuestionListActivity.startQuestionListActivity(getContext());
                break;
            case R.id.img_back:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Only request code 1 is handled. On grant it continues with the same getSubject call as the
     * direct path; otherwise it tells the user to enable camera access in app settings.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getSubject();
            } else {
                GoToast.Toast(getActivity(), "请在应用管理中打开“相机”访问权限！");
            }
        }
    }

    /**
     * Last subject list reply. It is written on the OkHttp thread before message 1 is posted and
     * read by handler.
     */
    private SubjectEntry subjectEntry;

    /**
     * Shows the dialog first, then posts uid, timestamp and an MD5 token of uid followed by the
     * timestamp to hosturl + /Common/GetSubjectList. It returns right away, and the reply drives
     * handler.
     */
    private void getSubject() {
        showRequestDialog("正在获取科目...");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        long t = System.currentTimeMillis();
        String uid = cookie.getShare().getString("UserId", "");
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", t + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + t))
                .build();
        Request request = new Request.Builder()
                .url(cookie.getShare().getString("hosturl", "") + "/Common/GetSubjectList")
                .post(formBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    subjectEntry = JSON.parseObject(response.body().string(), SubjectEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // Any read or parse failure is reported the same way as a network failure,
                    // with the connectivity toast.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Handles messages on the looper of the thread that created the fragment, so the dialog and
     * toasts are updated there rather than on the OkHttp thread.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // getContext returns null once the fragment is detached; a late reply is then dropped
            // without touching the dialog or showing toasts.
            if (getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(getContext(), "请确认您是否已联网？");
                    break;
                case 1:
                    closeDialog();
                    // ResultType 0 means success. A non-empty AppendData list opens the question
                    // screen with the whole entry, an empty list tells the user the service is not
                    // enabled, and any other ResultType shows the server's message.
                    if (subjectEntry.getResultType() == 0) {
                        if (subjectEntry.getAppendData().size() > 0) {
                            LogUtil.log("互动答疑");
                            MobclickAgent.onEvent(getContext(), "click39");
                            Qs_PutActivity.startQs_PutActivity(getContext(), subjectEntry);
                        } else {
                            GoToast.Toast(getContext(), "您未开通答疑服务");
                        }
                    } else {
                        GoToast.Toast(getContext(), subjectEntry.getMessage());
                    }
                    break;
            }

        }
    };
    /**
     * At most one progress dialog is referenced at a time.
     */
    private Dialog mDialog = null;

    public void showRequestDialog(String msg) {

        // An open dialog is dismissed and replaced, so repeated taps do not stack dialogs on
        // screen.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = DialogFactory.creatRequestDialog(getContext(), msg);
        mDialog.show();
    }

    public void closeDialog() {

        // Dismisses only a dialog that is showing and keeps the reference; the next
        // showRequestDialog dismisses and replaces it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
