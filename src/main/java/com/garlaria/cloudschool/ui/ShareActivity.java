/*
 * Shows a share image supplied by the server, lets the user post it to the WEIXIN_CIRCLE platform
 * through the Umeng share SDK, and after a successful share reports it to the server's SignIn
 * endpoints. onCreate fires share(), and its OkHttp callback stores the parsed reply in a field
 * and posts a numbered message to handler, which then reads that field on the main thread and
 * updates the UI. The share button does nothing until shareEntry is set. A successful share
 * triggers sign(), and a sign reply with result type 0 closes the activity. Every request posts
 * the same uid, timestamp and MD5 token form.
 */
package com.garlaria.cloudschool.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.Cookie;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_cancle)
    LinearLayout linCancle;
    @BindView(R.id.lin_share)
    LinearLayout linShare;

    /**
     * Parsed reply of /SignIn/Share; it is null until that reply arrives, is written on an OkHttp
     * worker thread before message 1 is sent, and is read on the main thread by handler and by the
     * share click.
     */
    private BaseEntry shareEntry;
    private Cookie cookie;
    /**
     * Reply of /SignIn/YesterdayIsSign, read by handler case 2.
     */
    private BaseEntry baseEntry;
    /**
     * Reply of /SignIn/IsSign, read by handler case 3, which goes on to sign() when its result
     * type is 0.
     */
    private BaseEntry baseEntryIsSign;

    /**
     * Starts the screen with no extras; everything it shows comes from the stored UserId and the
     * network.
     */
    public static void startShareActivity(Context context){
        Intent intent=new Intent(context,ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Cookie must be created before share() below, which reads the stored UserId through it.
        cookie=new Cookie(this);

        // Runtime permission requests apply only from API 23; the request is asynchronous, so
        // share() runs without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
        share();
    }

    /**
     * Fetches the share content: a parsed reply leads to handler case 1, and any network, read or
     * parse failure leads to case 0.
     */
    private void share(){
        OkHttpClient okHttpClient=new OkHttpClient();
        long timestamp=System.currentTimeMillis();
        // A missing UserId becomes an empty string and is still sent.
        String uid=cookie.getShare().getString("UserId","");
        MultipartBody requestBody;
        // tk is the MD5 of uid and timestamp joined as text, e.g. uid "42" with timestamp 1000
        // hashes "421000", and the timestamp part carries that same value.
        requestBody=new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid",uid)
                .addFormDataPart("timestamp",timestamp+"")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid+timestamp))
                .build();
        // enqueue runs the callbacks on an OkHttp background thread, so results reach the views
        // only through handler.
        okHttpClient.newCall(new Request.Builder().url(getHost()+"/SignIn/Share").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try{
                    // The field is assigned before the message is posted, so handler sees the new
                    // value when it runs; a null parse result is sent as the failure message.
                    shareEntry= JSON.parseObject(response.body().string(),
                            BaseEntry.class);
                    handler.sendEmptyMessage(shareEntry == null ? 0 : 1);
                }catch (Exception ex){
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Reports the completed share; called from shareListener.onResult and from handler case 3, and
     * answered by handler case 2, or case 0 on failure.
     */
    private void sign(){
        OkHttpClient okHttpClient=new OkHttpClient();
        long timestamp=System.currentTimeMillis();
        String uid=cookie.getShare().getString("UserId","");
        MultipartBody requestBody;
        requestBody=new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid",uid)
                .addFormDataPart("timestamp",timestamp+"")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid+timestamp))
                .build();
        okHttpClient.newCall(new Request.Builder().url(getHost()+"/SignIn/YesterdayIsSign").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try{
                    baseEntry= JSON.parseObject(response.body().string(),
                            BaseEntry.class);
                    handler.sendEmptyMessage(baseEntry == null ? 0 : 2);
                }catch (Exception ex){
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then asks /SignIn/IsSign; handler case 3 either calls sign() with
     * the dialog still up or closes the dialog.
     */
    private void isSign(){
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient=new OkHttpClient();
        long timestamp=System.currentTimeMillis();
        String uid=cookie.getShare().getString("UserId","");
        MultipartBody requestBody;
        requestBody=new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid",uid)
                .addFormDataPart("timestamp",timestamp+"")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid+timestamp))
                .build();
        okHttpClient.newCall(new Request.Builder().url(getHost()+"/SignIn/IsSign").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try{
                    baseEntryIsSign= JSON.parseObject(response.body().string(),
                            BaseEntry.class);
                    handler.sendEmptyMessage(baseEntryIsSign == null ? 0 : 3);
                }catch (Exception ex){
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Main-thread dispatcher for the request results, keyed by what: 0 failure, 1 share content, 2
     * sign reply, 3 is-sign reply.
     */
    Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The check drops results that arrive after the activity is destroyed, so no toast,
            // Glide load or finish targets a dead activity.
            if (isDestroyed()) return;
            switch (msg.what){
                case 0:
                    // Failure path shared by all three requests: dismisses any loading dialog and
                    // shows the generic reminder string.
                    closeDialog();
                    GoToast.Toast(ShareActivity.this,getResources().getString(R.string.remind));
                    break;
                case 1:
                    // Result type 0 means AppendData is loaded as an image into imgContent; any
                    // other type shows the server message and closes the screen.
                    if(shareEntry.getResultType()==0){
                        Glide.with(ShareActivity.this).load(shareEntry.getAppendData()).into(imgContent);
                    }else {
                        GoToast.Toast(ShareActivity.this,shareEntry.getMessage());
                        finish();
                    }
                    break;
                case 2:
                    closeDialog();
                    GoToast.Toast(ShareActivity.this,baseEntry.getMessage());
                    // The server message is shown either way, but only result type 0 closes the
                    // activity.
                    if(baseEntry.getResultType()==0){
                        finish();
                    }
                    break;
                case 3:
                    // Result type 0 continues to sign() and leaves the dialog for case 2 to close.
                    if(baseEntryIsSign.getResultType()==0){
                        sign();
                    }else {
                        closeDialog();
                        GoToast.Toast(ShareActivity.this,baseEntryIsSign.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Umeng share callbacks: only a successful share goes on to sign(), while errors and cancels
     * just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, "成功了", Toast.LENGTH_LONG).show();
            sign();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("TAG","=====error:"+t.getMessage());
            Toast.makeText(ShareActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Both bottom rows reach this method through the binding's debouncing click listeners.
     */
    @OnClick({R.id.lin_cancle, R.id.lin_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_cancle:
                finish();
                break;
            case R.id.lin_share:
                // the share image has not been loaded yet
                if (shareEntry == null) {
                    break;
                }
                // AppendData serves both as the image source Glide loads and as the source of the
                // shared UMImage.
                UMImage image = new UMImage(ShareActivity.this, shareEntry.getAppendData());
                // Sharing always targets WEIXIN_CIRCLE with a fixed caption, and the outcome
                // arrives in shareListener.
                new ShareAction(ShareActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("云校签到分享")
                        .withMedia(image)
                        .setCallback(shareListener).share();
                break;
        }
    }
}
