/*
 * Lets the signed-in user bind an email address in two steps. The send button checks the address,
 * starts a one-minute countdown on the button and posts a request for a verification code. The
 * confirm button checks the address and the entered code, then posts a bind request. Both requests
 * run on OkHttp background threads: each stores its parsed BaseEntry in a field, then posts a code
 * to the handler, which runs on the main thread, closes the progress dialog and shows the result.
 * A successful bind saves the email under the "Email" cookie value and closes the screen.
 */
package com.garlaria.cloudschool.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BindEmailActivity extends BaseActivity {

    /**
     * These fields are filled by ViewUtils.inject in onCreate and stay null until that call.
     */
    @ViewInject(R.id.editText1)

    private EditText edt_email;
    @ViewInject(R.id.editText2)
    private EditText edt_code;
    @ViewInject(R.id.button_send)
    private Button button_send;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.img_back)
    private ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, which looks the annotated views up in it
        // and also wires the @OnClick methods below.
        setContentView(R.layout.activity_bind_email);
        ViewUtils.inject(this);
        getIntegerValue("IsVerifyEmail");
        // The timer is created once here so each click of the send button restarts the same timer.
        // 60000 ms with 1000 ms ticks gives about sixty one-second label updates.
        timeCount = new TimeCount(60000, 1000);
        tv_name.setText("绑定邮箱");
        // The back icon is shown and closes the screen, the same as the view handled by back().
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Set by the send-code callback on a background thread just before message 1 is posted; the
     * handler reads it only in case 1.
     */
    BaseEntry baseEntity = null;
    /**
     * Created on the main thread during activity construction, so its messages run where views may
     * be touched. Message codes: 0 means sending failed, 1 means sending was answered, 3 means
     * binding was answered, 4 means binding failed; no code 2 is posted.
     */
    Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    closeDialog();
                    Toast.makeText(BindEmailActivity.this, "发送失败!", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    closeDialog();

                    // A resultType of 0 means the server accepted the request; any other value
                    // shows the server's own message instead.
                    if (baseEntity.getResultType() == 0) {
                        Toast.makeText(BindEmailActivity.this, "发送成功,注意查收!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BindEmailActivity.this, baseEntity.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 3:
                    closeDialog();

                    // On success the email is read from the text field at this moment, not taken
                    // from the value that was sent. It is then stored via setCookieValue and the
                    // screen closes.
                    if (baseEntry_bind.getResultType() == 0) {
                        setCookieValue("Email", edt_email.getText().toString());
                        Toast.makeText(BindEmailActivity.this, "绑定成功!", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(BindEmailActivity.this, baseEntry_bind.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 4:
                    closeDialog();
                    Toast.makeText(BindEmailActivity.this, "绑定失败!", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    private TimeCount timeCount;
    @OnClick(R.id.button_send)
    public void button_send(View v) {
        // Checks run in order: empty input first, then format. Only an address that passes both
        // starts the timer, shows the progress dialog and sends the request.
        if (edt_email.getText().toString().length() > 0) {
            Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher emailMatcher = emailPattern.matcher(edt_email.getText().toString());
            if (emailMatcher.matches()) {
                // The countdown starts before the request is sent and runs its full minute whether
                // sending succeeds or not.
                timeCount.start();
                showRequestDialog("正在加载数据...");
                sendVerifyCode(edt_email.getText().toString());
            } else {
                Toast.makeText(BindEmailActivity.this, "Email格式不正确!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(BindEmailActivity.this, "请输入Email!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a multipart form with the stored user id, the current time in milliseconds, the
     * address as name, and tk. tk is the MD5Util digest of the user id followed by the timestamp:
     * for uid "42" and timestamp 1000 the digest input is "421000". An empty user id is sent when
     * none is stored.
     */
    public void sendVerifyCode(String email) {
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("name", email + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(RequestUrl.SEND_VERIFYCODE)
                .post(requestBody)
                .build();

        Log.e("TAG", "===" + "/FileService/GetParams?uid=" + uid + "&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        // enqueue returns at once. The callbacks run off the main thread, so they only store the
        // result and post a message for the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception while reading or parsing the body is reported as message 0,
                    // the same as a network failure.
                    baseEntity = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }
    /**
     * Constructed in onCreate, so its callbacks arrive on the main thread, where the button can be
     * changed.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the minute ends, the button is made clickable again and relabelled so another
            // code can be requested.
            button_send.setText("重新验证");
            button_send.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows the whole seconds left. Integer
            // division truncates, so 58500 ms shows as 58.
            button_send.setClickable(false);
            button_send.setText((millisUntilFinished / 1000) + "秒");

        }
    }
    @OnClick(R.id.button_modify)
    public void button_modify(View v) {
        bindEmail();
    }

    /**
     * Validation order is email present, code present, then email format. Each failure shows its
     * own toast and sends nothing.
     */
    private void bindEmail() {
        if (edt_email.getText().toString().length() > 0) {
            if (edt_code.getText().toString().length() > 0) {
                Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
                Matcher emailMatcher = emailPattern.matcher(edt_email.getText().toString());
                if (emailMatcher.matches()) {
                    showRequestDialog("正在加载数据...");
                    bind(edt_email.getText().toString(), edt_code.getText().toString());
                } else {
                    Toast.makeText(BindEmailActivity.this, "Email格式不正确!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BindEmailActivity.this, "请输入验证码!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(BindEmailActivity.this, "请输入Email!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by the bind callback just before message 3 is posted; read only in handler case 3.
     */
    private BaseEntry baseEntry_bind;
    /**
     * Posts uid, timestamp, email, the entered code as key, and the same uid-plus-timestamp MD5 tk
     * as sendVerifyCode. Success comes back as message 3 and failure as message 4.
     */
    private void bind(String email,String key) {
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("email", email + "")
                .addFormDataPart("key", key + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(RequestUrl.VerifyEmail)
                .post(requestBody)
                .build();

        Log.e("TAG", "===" + RequestUrl.VerifyEmail+ "?uid=" + uid + "&timestamp=" + timestamp + "&name=" + email + "&key=" + key + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(4);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading or parsing failures become message 4, the same as a network failure,
                    // so the user sees one generic bind-failed toast.
                    baseEntry_bind = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }
    /**
     * A click on the view with id back closes the screen without sending any request.
     */
    @OnClick(R.id.back)
    public void back(View v) {
        finish();
    }
}
