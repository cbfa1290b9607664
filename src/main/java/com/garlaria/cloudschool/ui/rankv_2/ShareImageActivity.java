/*
 * Shows an image whose path comes in the starting intent and lets the user share it through the
 * Umeng share library. startShareImageActivity puts the path into the intent. onCreate reads it
 * back, loads it into imgShare with Glide and, on Android 6.0 and later, asks for a set of runtime
 * permissions. Clicks arrive through onViewClicked, which either closes the screen or builds a
 * ShareAction for the WEIXIN or WEIXIN_CIRCLE platform. Every share reports to the same
 * shareListener, which only shows toasts.
 */
package com.garlaria.cloudschool.ui.rankv_2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareImageActivity extends BaseActivity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_cancle)
    LinearLayout linCancle;
    @BindView(R.id.lin_share)
    LinearLayout linShare;
    /**
     * Holds the image path. It starts empty, but onCreate replaces it with the intent extra, which
     * is null if the caller left the extra out.
     */
    String path = "";

    /**
     * The extra key "path" must match the key read in onCreate.
     */
    public static void startShareImageActivity(Context mContext,
                                               String path) {
        Intent intent = new Intent(mContext, ShareImageActivity.class);
        intent.putExtra("path", path);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        Glide.with(this).load(path).into(imgShare);
        // Runtime permissions exist only from API 23 (M), so older devices skip the request. The
        // result comes back with request code 123 to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @OnClick({R.id.img_close, R.id.lin_cancle, R.id.lin_share})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Only the three ids listed in @OnClick are wired to
        // this method.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.lin_cancle:
                // This branch shares to SHARE_MEDIA.WEIXIN and uses the image itself as its
                // thumbnail. The lin_share branch below targets WEIXIN_CIRCLE and sets no
                // thumbnail.
                UMImage image = new UMImage(ShareImageActivity.this, path);
                image.setThumb(image);
                // shareListener is a field initializer, so it is already set when the activity is
                // constructed, before any click can reach here, even though it is declared further
                // down.
                new ShareAction(ShareImageActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withText("云校分享")//分享内容
                        .withMedia(image)
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.lin_share:
                UMImage img = new UMImage(ShareImageActivity.this, path);
                new ShareAction(ShareImageActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withText("云校分享")//分享内容
                        .withMedia(img)
                        .setCallback(shareListener)//回调监听器
                        .share();

                break;
        }
    }

    //分享
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success, failure and cancel each show a long toast; onStart does nothing.
            Toast.makeText(ShareImageActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Logs the throwable's message under the tag "TAG" before the toast. A null message is
            // printed as "null" by the string concatenation.
            Log.e("TAG","=====error:"+t.getMessage());
            Toast.makeText(ShareImageActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareImageActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

}
