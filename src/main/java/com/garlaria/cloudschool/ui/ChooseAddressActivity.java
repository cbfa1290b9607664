/*
 * Shows the platforms the server offers as up to three region images, lets the user pick one, then
 * opens the login screen. onCreate posts a platform request; its background callback stores the
 * parsed AddressEntry and signals the main-thread handler. For each entry whose name matches a
 * region, the handler reveals and animates that image and keeps the entry's host in the image's
 * tag. A click saves the tagged host as the "hosturl" cookie value and slides the image away. When
 * the slide ends, the screen starts LoginActivity and finishes itself.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.AddressEntry;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.RequestUrl;
import com.garlaria.cloudschool.util.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 选择域名
 */
public class ChooseAddressActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate. The three region images are made visible only by the
     * handler, once matching platform entries arrive.
     */
    @BindView(R.id.img_wenzhou)
    ImageView imgWenzhou;
    @BindView(R.id.img_zhejiang)
    ImageView imgZhejiang;
    @BindView(R.id.img_tai_zhou)
    ImageView imgTaiZhou;
    @BindView(R.id.rel_parent_circle)
    RelativeLayout relParentCircle;
    @BindView(R.id.img_title_logo)
    ImageView imgTitleLogo;
    @BindView(R.id.img_ready_go)
    ImageView imgReadyGo;
    private RelativeLayout.LayoutParams layoutParams;
    private int pos = 0;
    private List<View> list;
    /**
     * Written on the OkHttp callback thread just before message 1 is posted, and read in the
     * handler's case 1.
     */
    private AddressEntry addressEntry;

    /**
     * A static entry point, so callers need not build the Intent; no extras are passed.
     */
    public static void startChooseAddressActivity(Context context) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        getAddressEntry();
    }

    /**
     * 移动View
     */
    private void trans(View view) {
        TranslateAnimation taa = new TranslateAnimation(0, Utils.getScreenWidth(this) / 2, 0,
                Utils.getScreenHeight(this) / 2);
        taa.setDuration(3000);
        view.startAnimation(taa);
    }

    /**
     * Posts only a timestamp from getSystemTime. The result arrives as message 1 with addressEntry
     * set, or as message 0 on a network, read or parse failure.
     */
    private void getAddressEntry() {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("timestamp", getSystemTime())
                .build();
        final Request request = new Request.Builder()
                .url(RequestUrl.GetPlatform)
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + RequestUrl.GetPlatform + "?timestamp=" + getSystemTime());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    addressEntry = JSON.parseObject(response.body().string(), AddressEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }


    /**
     * Created on the main thread with the activity, so the UI work below runs there. Message 0
     * shows the generic reminder string; message 1 handles the parsed list.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    GoToast.Toast(ChooseAddressActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    // resultType 0 means success; otherwise the server's message is shown and no
                    // image appears.
                    if (addressEntry.getResultType() == 0) {
                        // Entries are matched by exact name against three fixed region labels, and
                        // unmatched names are ignored. If a name repeats, the later entry's host
                        // overwrites the tag and the animation restarts.
                        for (AddressEntry.AppendDataBean data : addressEntry.getAppendData()) {
                            if (data.getName().equals("温州")) {
                                imgWenzhou.setVisibility(View.VISIBLE);
                                openAnim(imgWenzhou);
                                imgWenzhou.setTag(data.getHost());
                            }
                            if (data.getName().equals("浙江")) {
                                imgZhejiang.setVisibility(View.VISIBLE);
                                openAnim(imgZhejiang);
                                imgZhejiang.setTag(data.getHost());
                            }
                            if (data.getName().equals("台州")) {
                                imgTaiZhou.setVisibility(View.VISIBLE);
                                openAnim(imgTaiZhou);
                                imgTaiZhou.setTag(data.getHost());
                            }
                        }
                    } else {
                        GoToast.Toast(ChooseAddressActivity.this, addressEntry.getMessage());
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.img_tai_zhou, R.id.img_wenzhou, R.id.img_zhejiang})
    public void onViewClicked(View view) {
        // The offsets are 80 dp and 111 dp converted to pixels. The direction differs per image:
        // Wenzhou moves right and up by ctrlPos, Zhejiang left and up, and Taizhou straight down
        // by ctrlPos1.
        int ctrlPos = Utils.dp2px(this, 80);
        int ctrlPos1 = Utils.dp2px(this, 111);
        switch (view.getId()) {
            case R.id.img_tai_zhou:
                // The tag holds the host set by the handler. It is saved before the animation so
                // the value is in place when LoginActivity starts.
                setCookieValue("hosturl", (String) imgTaiZhou.getTag());
                moveViewWithAnimation(imgTaiZhou, 0f, 0f, 0f, ctrlPos1, 1000, 0, false);
                break;
            case R.id.img_wenzhou:
                setCookieValue("hosturl", (String) imgWenzhou.getTag());
                moveViewWithAnimation(imgWenzhou, 0f, ctrlPos, 0f, -ctrlPos, 1000, 0, false);
                break;
            case R.id.img_zhejiang:
                setCookieValue("hosturl", (String) imgZhejiang.getTag());
                moveViewWithAnimation(imgZhejiang, 0f, -ctrlPos, 0f, -ctrlPos, 1000, 0, false);
                break;
        }
    }

    /** 播放动画 */
    public void openAnim(ImageView view) {
        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.player_double_click_animation);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * 平移View
     *
     * @param view           需要移动的view
     * @param xFromDeltaDis  开始时X轴移动距离
     * @param xToDeltaDis    结束时X轴移动距离
     * @param yFromDeltaDis  开始时Y轴移动距离
     * @param yToDeltaDis    结束时Y轴移动距离
     * @param duration       动画时长
     * @param startOffset    动画延时
     * @param ifBackToOrigin 是否恢复到原位， false不恢复，true恢复到原位
     */
    public void moveViewWithAnimation(final View view, final float xFromDeltaDis, final float xToDeltaDis,
                                      final float yFromDeltaDis, final float yToDeltaDis, int duration, int
                                              startOffset, final boolean ifBackToOrigin) {
        // TranslateAnimation moves only where the view is drawn, not its bounds; the listener
        // below moves the bounds to match once it ends. OvershootInterpolator carries the view
        // slightly past the target before it settles.
        TranslateAnimation anim = new TranslateAnimation(xFromDeltaDis, xToDeltaDis, yFromDeltaDis, yToDeltaDis);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(duration);
        anim.setStartOffset(startOffset);

        anim.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: moving x from 0 to 160 with left 100 gives xMoveLen 160 and a new left
                // of 260; y works the same way. The deltas are truncated to int.
                int xMoveLen = (int) (xToDeltaDis - xFromDeltaDis);
                int yMoveLen = (int) (yToDeltaDis - yFromDeltaDis);
                int left = view.getLeft();
                int top = view.getTop();
                int width = view.getWidth();
                int height = view.getHeight();
                // The animation is cleared before the bounds change so the view is then drawn only
                // from its new layout position.
                view.clearAnimation();
                if (!ifBackToOrigin) {
                    left = left + xMoveLen;
                    top = top + yMoveLen;
                    view.layout(left, top, left + width, top + height);
                } else {
                    // With ifBackToOrigin true, the view is laid out at its unchanged bounds, so
                    // it returns to where it started.
                    view.layout(left, top, left + width, top + height);
                }
                // Navigation happens at every animation end, whatever ifBackToOrigin is, and
                // finishing removes this screen from the back stack.
                LoginActivity.startLoginActivity(ChooseAddressActivity.this);
                ChooseAddressActivity.this.finish();
            }
        });
        view.startAnimation(anim);
    }


}
