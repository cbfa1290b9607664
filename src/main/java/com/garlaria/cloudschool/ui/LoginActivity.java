/*
 * Signs a user in through three chained POST requests and, on success, opens MainActivity. Tapping
 * login checks both fields, then loginGarlaria sends the credentials. Each OkHttp callback stores
 * its parsed reply in a field and posts a message number to handler. On the main thread, handler
 * reads that field and either starts the next step (1 leads to loginYunXiao, 2 to Init, 3 to
 * MainActivity) or closes the dialog and shows the server message. Every request needs
 * READ_PHONE_STATE for the device id; when it is missing, the flow halts and restarts at
 * loginGarlaria once granted.
 */
package com.garlaria.cloudschool.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.LoginGarlariaEntry;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.input_phone)
    TextInputEditText inputPhone;
    @BindView(R.id.input_pwd)
    TextInputEditText inputPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.lin_get_back)
    LinearLayout linGetBack;

    /**
     * These replies are written on OkHttp's worker thread and read only in handler after the
     * matching message is posted, and posting the message orders the write before the read.
     */
    private BaseEntry baseEntry;
    private BaseEntry baseEntry_init;
    private LoginGarlariaEntry loginGarlariaEntry;
    /**
     * loginGarlaria and loginYunXiao share this request code, so a grant from either prompt
     * restarts at loginGarlaria in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1002;

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Fills both fields from the values saved in handler case 3 after a fully successful
        // login. Only name_edit is checked; the password is restored alongside it.
        if (!"".equals(getStringValue("name_edit"))) {
            inputPhone.setText(getStringValue("name_edit"));
            inputPwd.setText(getStringValue("pwd_edit"));
        }
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login, R.id.lin_get_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                GetPwdActivity.startGetPwdActivity(this);
                break;
            case R.id.btn_login:
                checkLogin();
                break;
            // Back leads to the address chooser, and finish keeps this screen off the back stack.
            case R.id.lin_get_back:
                ChooseAddressActivity.startChooseAddressActivity(this);
                finish();
                break;
        }
    }

    private void checkLogin() {
        // Both fields must be non-empty. The text is not trimmed, so a single space passes and is
        // sent as it is.
        if (inputPhone.getText().toString().length() == 0 || inputPwd.getText().toString().length() == 0) {
            GoToast.Toast(this, "请输入用户名或密码！");
        } else {
            loginGarlaria(inputPhone.getText().toString(), inputPwd.getText().toString());
        }
    }


    private void loginGarlaria(final String name, final String pwd) {
        // Runtime permission checks apply from Android 6.0; on older versions the request goes
        // ahead with the install-time grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_CODE_ASK_PERMISSIONS);
                // Returns before the dialog is shown; the login resumes from
                // onRequestPermissionsResult.
                return;
            }
        }
        final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The dialog opened here stays up through loginYunXiao and Init. It is closed only on
        // failure or a non-zero result.
        showRequestDialog("正在登录中...");
        final OkHttpClient client = new OkHttpClient();
        // The same timestamp goes into the form and into the token, so the server can recompute
        // tk. For example, name "a", pwd "b" and timestamp 1000 hash MD5Encode("ab1000").
        long timestamp = System.currentTimeMillis();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appid", "23")
                .addFormDataPart("mtype", "1")
                .addFormDataPart("name", name)
                .addFormDataPart("pwd", pwd)
                .addFormDataPart("lng", "0")
                .addFormDataPart("isrefreshed", "1")
                .addFormDataPart("mguid", "" + tm.getDeviceId())
                .addFormDataPart("timestamp", "" + timestamp)
                .addFormDataPart("tk", MD5Util.MD5Encode(name + pwd + timestamp))
                .build();

        final Request request = new Request.Builder().url(RequestUrl.LOGIN).post(requestBody).build();
        Log.e("TAG", "===" + RequestUrl.LOGIN + "?timestamp=" + timestamp + "&appid=23&mtype=1&name=" + name + "&pwd=***&lng=0&isrefreshed=1&mguid=" + tm.getDeviceId());

        // enqueue runs the call on OkHttp's thread pool, so both callbacks reach the UI only
        // through handler messages.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                try {
                    // The HTTP status is not checked and whatever body arrives is parsed. Reading
                    // and parsing sit inside the try, so an unreadable stream or malformed JSON
                    // becomes message 0 instead of an uncaught exception on the worker thread.
                    loginGarlariaEntry = JSON.parseObject(response.body().string(), LoginGarlariaEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * Second step, started from handler case 1 once the first reply's user data is saved. It posts
     * the stored UserId, with the device id under "keys", to VerifyMobile on getHost() and reports
     * message 2.
     */
    private void loginYunXiao() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
        }
        final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        final OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        // Reads the UserId stored just before in case 1. Here tk hashes uid plus timestamp; for
        // example, uid "7" and timestamp 1000 give MD5Encode("71000").
        String uid = getStringValue("UserId");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", "" + timestamp)
                .addFormDataPart("keys", "" + tm.getDeviceId())
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        final Request request = new Request.Builder().url(getHost() + "/Common/VerifyMobile").post(requestBody).build();
        Log.e("TAG", "===" + getHost() + "/Common/VerifyMobile?timestamp=" + timestamp + "&keys=" + tm.getDeviceId() + "&tk=" + MD5Util.MD5Encode(uid + timestamp + timestamp));

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * Third step, started from handler case 2. It repeats the VerifyMobile call with phoneType "1"
     * added and reports message 3, whose success completes the login.
     */
    private void Init() {
        final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        final OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId");
        // Unlike the other two requests, this one shows no prompt; without the permission it
        // returns and posts no message.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("phoneType", "1")
                .addFormDataPart("timestamp", "" + timestamp)
                .addFormDataPart("keys", "" + tm.getDeviceId())
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();

        final Request request = new Request.Builder().url(getHost() + "/Common/VerifyMobile").post(requestBody).build();
        Log.e("TAG", "===" + getHost() + "/Common/VerifyMobile?uid=" + uid + "&phoneType=1&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                try {
                    baseEntry_init = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * The no-argument constructor runs while the activity is built on the main thread, so this
     * handler uses the main looper and may touch views and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // super.dispatchMessage still calls handleMessage, which does nothing here; the switch
            // after it does the work.
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Shared failure path for a network error or an unreadable or unparsable reply
                // from any of the three requests.
                case 0:
                    closeDialog();
                    GoToast.Toast(LoginActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:

                    // A result type of 0 means success for all three replies; any other value
                    // shows the server's message.
                    if (loginGarlariaEntry.getResultType() == 0) {
                        // Each profile value is saved under these keys and read back later with
                        // getStringValue; the next two requests need UserId in particular.
                        setCookieValue("NickName", loginGarlariaEntry.getAppendData().getNickName());
                        setCookieValue("RealName", loginGarlariaEntry.getAppendData().getRealName());
                        setCookieValue("Head", loginGarlariaEntry.getAppendData().getHead());
                        setCookieValue("Sex", loginGarlariaEntry.getAppendData().getSex());
                        setCookieValue("Birthday", loginGarlariaEntry.getAppendData().getBirthday());
                        setCookieValue("Tel", loginGarlariaEntry.getAppendData().getTel());
                        setCookieValue("IdCard", loginGarlariaEntry.getAppendData().getIdCard());
                        setCookieValue("Mobile", loginGarlariaEntry.getAppendData().getMobile());
                        setCookieValue("IsVerifyMobile", loginGarlariaEntry.getAppendData().getIsVerifyMobile());
                        setCookieValue("Email", loginGarlariaEntry.getAppendData().getEmail());
                        setCookieValue("IsVerifyEmail", loginGarlariaEntry.getAppendData().getIsVerifyEmail());
                        setCookieValue("QQ", loginGarlariaEntry.getAppendData().getQQ());
                        setCookieValue("Address", loginGarlariaEntry.getAppendData().getAddress());
                        setCookieValue("ZipCode", loginGarlariaEntry.getAppendData().getZipCode());
                        setCookieValue("CityId", loginGarlariaEntry.getAppendData().getCityId());
                        setCookieValue("CityName", loginGarlariaEntry.getAppendData().getCityName());
                        setCookieValue("IsRealVerify", loginGarlariaEntry.getAppendData().getIsRealVerify());
                        setCookieValue("Token", loginGarlariaEntry.getAppendData().getToken());
                        setCookieValue("UserId", loginGarlariaEntry.getAppendData().getUserId());
                        setCookieValue("Account", loginGarlariaEntry.getAppendData().getAccount());
                        // The Polyv SDK client gets the user id as its viewer id.
                        PolyvSDKClient.getInstance().setViewerId(loginGarlariaEntry.getAppendData().getUserId());

                        // Skipped when parent is null or has no children. Only the first child is
                        // stored, and its IdCard replaces the account IdCard saved above.
                        if (loginGarlariaEntry.getAppendData().getParent()!=null&&loginGarlariaEntry.getAppendData().getParent().getChildren().size() > 0) {
                            setCookieValue("StudentId", loginGarlariaEntry.getAppendData().getParent().getChildren().get(0).getStudentId());
                            setCookieValue("RelationId", loginGarlariaEntry.getAppendData().getParent().getChildren().get(0).getRelationId());
                            setCookieValue("StudentName", loginGarlariaEntry.getAppendData().getParent().getChildren().get(0).getStudentName());
                            setCookieValue("IdCard", loginGarlariaEntry.getAppendData().getParent().getChildren().get(0).getIdCard());
                            setCookieValue("RealtionName", loginGarlariaEntry.getAppendData().getParent().getChildren().get(0).getRealtionName());
                        }

                        setCookieValue("LogTypeName", loginGarlariaEntry.getAppendData().getLogTypeName());
                        setCookieValue("LogType", loginGarlariaEntry.getAppendData().getLogType());
                        // The next step starts only after the values are saved, because
                        // loginYunXiao reads UserId back.
                        loginYunXiao();
                    } else {
                        closeDialog();
                        GoToast.Toast(LoginActivity.this, loginGarlariaEntry.getMessage());
                    }

                    break;
                case 2:
                    if (baseEntry.getResultType() == 0) {
                        Init();
                    } else {
                        closeDialog();
                        GoToast.Toast(LoginActivity.this, baseEntry.getMessage());
                    }
                    break;
                case 3:
                    if (baseEntry_init.getResultType() == 0) {
                        // Marks the session as logged in and keeps both typed values so onCreate
                        // can prefill them next time.
                        setCookieValue("loginState", true);
                        setCookieValue("name_edit", inputPhone.getText().toString());
                        setCookieValue("pwd_edit", inputPwd.getText().toString());
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish keeps login off the back stack, so going back from MainActivity
                        // does not return here.
                        finish();
                    } else {
                        closeDialog();
                        GoToast.Toast(LoginActivity.this, baseEntry_init.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array means the prompt was dismissed without an answer, and
                // nothing happens then.
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        GoToast.Toast(LoginActivity.this, "云校权限被拒绝,如需使用云校请到设置中打开权限！");
                    } else {
                        // On a grant the whole flow restarts from the first request with the
                        // current field text, even when the prompt came from loginYunXiao.
                        loginGarlaria(inputPhone.getText().toString(), inputPwd.getText().toString());
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
