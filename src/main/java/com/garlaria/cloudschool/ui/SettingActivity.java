/*
 * Shows the settings screen and routes each row's tap to an action: logging an analytics event,
 * then opening another screen, toggling the stored wifi_is_open flag, asking to clear the image
 * cache, or confirming logout. Logout runs in exit(), which posts a signed form on an OkHttp
 * background thread. The callback stores the parsed reply in baseEntry and sends message 1 to
 * handler, or message 0 on any failure. handler runs on the main thread, where the activity
 * created it, and reads baseEntry there. The download quality chosen in Half2Activity comes back
 * through onActivityResult under request code 999 and is saved as type_for_p.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GlideCacheUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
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

public class SettingActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rel_see_wifi)
    RelativeLayout relSeeWifi;
    @BindView(R.id.rel_see_qixi)
    RelativeLayout relSeeQixi;
    @BindView(R.id.rel_m_pwd)
    RelativeLayout relMPwd;
    @BindView(R.id.rel_suggestion)
    RelativeLayout relSuggestion;
    @BindView(R.id.rel_about_school)
    RelativeLayout relAboutSchool;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_an)
    ImageView imgAn;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.re)
    RelativeLayout re;
    /**
     * Holds the logout reply; the network callback writes it and handler's case 1 reads it, always
     * after that write.
     */
    private BaseEntry baseEntry;

    /**
     * Lets other screens open settings; the context only needs to be able to start an activity.
     */
    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvName.setText("设置");
        imgBack.setVisibility(View.VISIBLE);
        // The size is read once here and is only changed afterwards by the clear-cache confirm
        // path, which writes 0M without measuring again.
        tvCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        //WiFi开关图标
        if (getBooleanValue("wifi_is_open")) {
            // The k drawable means the flag is true and the g drawable means false; the
            // rel_see_wifi case uses the same pairing, so icon and flag stay in step.
            imgAn.setImageResource(R.drawable.img_shez_kaig_k);
        } else {
            imgAn.setImageResource(R.drawable.img_shez_kaig_g);
        }

    }

    /**
     * One handler serves all eight clickable views, and the view id picks the action; most cases
     * log and send an analytics event before acting.
     */
    @OnClick({R.id.btn_exit,R.id.img_back, R.id.rel_see_wifi, R.id.rel_see_qixi, R.id.rel_m_pwd,R.id.re, R.id.rel_suggestion, R.id.rel_about_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退出
            case R.id.btn_exit:
                LogUtil.log("我-设置-退出登录");
                MobclickAgent.onEvent(SettingActivity.this, "click98");
                // Nothing is logged out here; exit() only runs if the user confirms in
                // alertDialog.
                alertDialog("Hi 同学，你确定退出云校登录？");
                break;
            case R.id.img_back:
                finish();
                break;
            //清除缓存
            case R.id.re:
                LogUtil.log("我-设置-清除缓存");
                MobclickAgent.onEvent(SettingActivity.this, "click96");
                DeleteCache("确定清除云校缓存？");
                break;
            //关于大知云校
            case R.id.rel_about_school:
                LogUtil.log("我-设置-关于大知云校");
                MobclickAgent.onEvent(SettingActivity.this, "click94");
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            //意见反馈
            case R.id.rel_suggestion:
                LogUtil.log("我-设置-意见反馈");
                MobclickAgent.onEvent(SettingActivity.this, "click92");
                SuggestionActivity.startSuggestionActivity(this);
                break;
            //修改密码
            case R.id.rel_m_pwd:
                LogUtil.log("我-设置-修改密码");
                MobclickAgent.onEvent(SettingActivity.this, "click90");
                ModifyPwdActivity.startModifyPwdActivity(this);
                break;
            //下载清晰度
            case R.id.rel_see_qixi:
                LogUtil.log("我-设置-下载清晰度");
                MobclickAgent.onEvent(SettingActivity.this, "click89");
                // The three labels go to Half2Activity in this order; the choice comes back as the
                // result code, not in the Intent data.
                List<String> listvalue = new ArrayList<>();
                listvalue.add("标清270P");
                listvalue.add("高清480P");
                listvalue.add("超清720P");
                Intent intent = new Intent(SettingActivity.this, Half2Activity.class);
                // ArrayList is Serializable, so the cast lets putExtra accept the list.
                intent.putExtra("listvalue", (Serializable) listvalue);
                // 999 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 999);
                break;
            //仅在WiFi下观看视频
            case R.id.rel_see_wifi:
                // Reads the current flag, writes its opposite and swaps the icon to match, so each
                // tap toggles it; turning it off and turning it on send different events.
                if (getBooleanValue("wifi_is_open")) {
                    LogUtil.log("我-设置-仅在wifi下观看视频-关");
                    MobclickAgent.onEvent(SettingActivity.this, "click86");
                    setCookieValue("wifi_is_open", false);
                    imgAn.setImageResource(R.drawable.img_shez_kaig_g);
                } else {
                    LogUtil.log("我-设置-仅在wifi下观看视频-开");
                    MobclickAgent.onEvent(SettingActivity.this, "click85");
                    setCookieValue("wifi_is_open", true);
                    imgAn.setImageResource(R.drawable.img_shez_kaig_k);
                }
                break;
            default:
                break;
        }
    }


    //清除图片缓存
    public void DeleteCache(String mMsg) {

        // Only the positive button clears Glide's image caches and sets the label to 0M; cancel
        // just closes the dialog.
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(mMsg);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                LogUtil.log("我-设置-清除缓存-确认");
                MobclickAgent.onEvent(SettingActivity.this, "click97");
                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                tvCache.setText("0M");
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
     * Confirms logout. The positive button starts exit() and closes this dialog at once, and the
     * logout result comes later through handler.
     */
    @Override
    public void alertDialog(String mMsg) {
        DialogUtil dialogUtil = new DialogUtil(this);
        dialogUtil.setMessage(mMsg);
        dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
        dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
        dialogUtil.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                LogUtil.log("我-设置-退出登录-确认");
                MobclickAgent.onEvent(SettingActivity.this, "click99");
                exit();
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
     * Receives the outcome of exit(): 0 means the request failed or the reply could not be parsed,
     * and 1 means a reply was parsed into baseEntry. Both cases close the progress dialog first.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(SettingActivity.this, "退出登录失败！");
                    break;
                case 1:
                    closeDialog();
                    // Only resultType 0 counts as success: it clears loginState and finishes this
                    // screen; any other value shows the failure toast and the user stays logged
                    // in.
                    if (baseEntry.getResultType() == 0) {
                        setCookieValue("loginState", false);
                        finish();
                    } else {
                        GoToast.Toast(SettingActivity.this, "退出登录失败！");
                    }
                    break;
            }
        }
    };

    /**
     * Shows a progress dialog, then posts uid, timestamp and tk as multipart form fields to
     * getHost() plus /Common/Logout. tk is MD5Util.MD5Encode of the user id joined to the same
     * millisecond timestamp; for example, id 42 at time 1000 hashes the string 421000. The call is
     * enqueued, so this method returns before any reply arrives.
     */
    private void exit() {
        showRequestDialog("正在退出登录....");
        OkHttpClient okHttpClient = new OkHttpClient();
        long timeMillis = System.currentTimeMillis();
        String userId = getStringValue("UserId");
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", userId)
                .addFormDataPart("timestamp", "" + timeMillis)
                .addFormDataPart("tk", MD5Util.MD5Encode(userId + timeMillis))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Common/Logout").post(requestBody).build();
        // Logs the same fields as a query string for reading in logcat; the real request sends
        // them in the form body.
        Log.e("TAG", "===" + getHost() + "/Common/Logout?uid=" + userId + "&timestamp=" + timeMillis +
                "&tk=" + MD5Util.MD5Encode(userId + timeMillis));
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure maps to message 0, the same as a parse failure below.
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                try {
                    // Any exception here, such as a null body or text that fastjson cannot map to
                    // BaseEntry, falls to the catch and reports failure; baseEntry is assigned
                    // before message 1 is sent.
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, which Half2Activity returns when it is backed out of; any other
        // result code is stored as it is under type_for_p.
        if (requestCode == 999 && resultCode != RESULT_CANCELED) {
            setCookieValue("type_for_p", resultCode);
        }
    }
}
