/*
 * Decides which screen follows the welcome layout. With a saved login state and a network, it
 * posts a signed LoginYx request. Offline it opens MainActivity after three seconds, and without a
 * login it opens ChooseAddressActivity after three seconds. OkHttp callbacks store the parsed
 * reply in a field and send a code to the handler. On success the user fields are saved, and
 * CheckFile uploads a non-empty log file before MainActivity opens. When the server refuses the
 * login, a dialog offers to log out through exit.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.BaseRateEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.NetworkHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set on an OkHttp thread before message 1 is sent, then read in the handler for that message.
     */
    private BaseRateEntry loginYxEntry;
    /**
     * Holds the parsed Logout reply; it is set before message 3 is sent.
     */
    private BaseEntry baseEntry;

    /**
     * Message codes: 0 means the login request failed, 1 the login reply was parsed, 2 the logout
     * request failed, and 3 the logout reply was parsed. Every branch first closes the loading
     * dialog opened by LoginYX or exit.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(WelcomeActivity.this, "认证失败！");
                    // Clearing loginState makes the next start skip LoginYX and go straight to
                    // address choice.
                    setCookieValue("loginState", false);
                    ChooseAddressActivity.startChooseAddressActivity(WelcomeActivity.this);
                    finish();
                    break;
                case 1:
                    closeDialog();
                    if (loginYxEntry.getResultType() == 0) {
                        // The rate is stored whenever the outer ResultType is 0, even if CanLogin
                        // then refuses.
                        setCookieValue("rate", "" + loginYxEntry.getAppendData().getRate());
                        // CanLogin carries its own ResultType; only 0 saves the user fields and
                        // moves on to CheckFile.
                        if (loginYxEntry.getAppendData().getCanLogin().getResultType() == 0) {
                            setCookieValue("NickName", loginYxEntry.getAppendData().getUser().getNickName());
                            // RealName is read back with the nick name passed as the second
                            // argument, then saved again.
                            setCookieValue("RealName", getStringValue("RealName", loginYxEntry.getAppendData().getUser().getNickName()));
                            setCookieValue("Head", loginYxEntry.getAppendData().getUser().getHead());
                            setCookieValue("Account", loginYxEntry.getAppendData().getUser().getAccount());
                            // CheckFile reaches openMain on every path, either directly or from
                            // the upload callback.
                            CheckFile();
                        } else
                            alertDialog(loginYxEntry.getAppendData().getCanLogin().getMessage());
                    } else {
                        GoToast.Toast(WelcomeActivity.this, loginYxEntry.getMessage());
                        setCookieValue("loginState", false);
                        ChooseAddressActivity.startChooseAddressActivity(WelcomeActivity.this);
                        finish();
                    }
                    break;
                case 2:
                    closeDialog();
                    GoToast.Toast(WelcomeActivity.this, "认证失败！");
                    // A logout failure only shows a toast; the user stays on this screen with no
                    // navigation.
                    break;
                case 3:
                    closeDialog();
                    // Only ResultType 0 clears loginState and leaves; otherwise the login state is
                    // kept.
                    if (baseEntry.getResultType() == 0) {
                        setCookieValue("loginState", false);
                        ChooseAddressActivity.startChooseAddressActivity(WelcomeActivity.this);
                        finish();
                    } else
                        GoToast.Toast(WelcomeActivity.this, "退出登录失败！");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Three paths: logged in with a network waits for LoginYX, logged in offline opens main
        // after 3000 ms, and not logged in opens address choice after 3000 ms.
        if (getBooleanValue("loginState")) {
            if (NetworkHelper.isNetworkAvailable(this)) {
                LoginYX();
            } else {
                // A fresh Handler delays the switch, so the welcome layout stays on screen for the
                // 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        openMain();
                    }
                }, 3000);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ChooseAddressActivity.startChooseAddressActivity(WelcomeActivity.this);
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void LoginYX() {
        // Every handler branch closes the dialog opened here.
        showRequestDialog("正在加载信息...");
        OkHttpClient okHttpClient = new OkHttpClient();
        String uid = getStringValue("UserId", "");
        long timestamp = System.currentTimeMillis();
        // tk is the MD5 of uid followed by timestamp: uid "42" at timestamp 1000 signs "421000".
        // The same timestamp also goes in the form.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("phoneType", "1")
                .addFormDataPart("deviceType", "3")
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Common/LoginYx")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Common/LoginYx?timestamp=" + timestamp + "&phoneType=1&uid=" + getStringValue("UserId") + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        // Network failures and read or parse exceptions go to code 0; a completed parse always
        // sends code 1.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    loginYxEntry = JSON.parseObject(response.body().string(), BaseRateEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void openMain() {
        MainActivity.startMainActivity(this);
        finish();
    }

    /**
     * 处理多余日志
     */
    private void CheckFile() {
        // Builds the log file path under external storage, ending in cloud/logs/loglog4j.txt.
        String pathname = Environment.getExternalStorageDirectory()
                + File.separator + "cloud" + File.separator
                + "logs" + File.separator + "log"
                + "log4j.txt";
        File logfile = new File(pathname);
        try {
            // A size above zero starts an upload; zero, including a file just created by
            // getFileSize, opens main at once.
            if (getFileSize(logfile) > 0) {
                uploadFile(pathname);
            } else {
                openMain();
            }
        } catch (Exception e) {
            // Any failure while checking the file still goes on to main.
            e.printStackTrace();
            openMain();
        }
    }

    public void uploadFile(final String filePath) {
        RequestParams params = new RequestParams();
        // Sends the file as the multipart part "file", signed with uid, timestamp and tk like the
        // other requests, plus PhoneType "1".
        params.addBodyParameter("file", new File(filePath));
        Log.e("TAG", "file=" + filePath);
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        params.addBodyParameter("PhoneType", "1");
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("timestamp", timestamp + "");
        params.addBodyParameter("tk", MD5Util.MD5Encode(uid + timestamp));
        HttpUtils http = new HttpUtils();
        // Sent with xUtils HttpUtils rather than OkHttp. Both callbacks end in openMain, so
        // startup goes on whether or not the upload works.
        http.send(HttpRequest.HttpMethod.POST,
                getHost() + "/FileUpload/UploadLogPost",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        try {
                            closeDialog();
                            JSONObject resultJson = new JSONObject(result);
                            // getInt and getString throw if a key is absent; that lands in the
                            // catch, which still opens main.
                            int resultType = resultJson.getInt("ResultType");
                            String message = resultJson.getString("Message");
                            // Only ResultType 0 empties the log. Otherwise the file is kept and
                            // the server's Message is shown, so it is sent again on a later start.
                            if (resultType == 0) {
                                delFile(filePath);
                            } else {
                                Toast.makeText(
                                        WelcomeActivity.this, message, Toast.LENGTH_SHORT)
                                        .show();
                                Log.e("TAG1", message);
                                closeDialog();
                            }
                            openMain();
                        } catch (Exception e) {
                            closeDialog();
                            Log.e("TAG2", e.getMessage());
                            e.printStackTrace();
                            openMain();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        closeDialog();
                        openMain();
                        Log.e("TAG3", msg);
                        Toast.makeText(WelcomeActivity.this, "文件上传发生错误" + msg,
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 去除多余TXT日志
     */
    public void delFile(String filePath) {
        // FileOutputStream opens the file truncated and nothing is written, so the file stays with
        // size 0, which CheckFile reads as nothing to upload.
        File logfile = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(logfile);
            fos.write("".getBytes());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定文件大小
     */
    private long getFileSize(File f) throws Exception {
        // The value of available() on a fresh FileInputStream is used as the file size.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            // A missing file is created empty and 0 is returned, so the next check finds it
            // present.
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    public void alertDialog(String message) {
        try {
            DialogUtil dialogUtil = new DialogUtil(this);
            dialogUtil.setMessage(message);
            dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
            dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
            dialogUtil.setDialogListener(new DialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    dialog.cancel();
                    exit("正在退出登录..");
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }
            });
            dialogUtil.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while building or showing the dialog ends in a generic toast.
            GoToast.Toast(this, "发生错误！");
        }
    }

    /**
     * Posts a signed Logout form. Code 2 is sent for a network or parse failure, and code 3, with
     * baseEntry set, for a parsed reply.
     */
    private void exit(String hintTxt) {
        showRequestDialog(hintTxt);
        OkHttpClient okHttpClient = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        // Uses the one-argument getStringValue, unlike LoginYX.
        String uid = getStringValue("UserId");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + timestamp))
                .build();
        Request request = new Request.Builder()
                .url(getHost() + "/Common/Logout")
                .post(requestBody)
                .build();
        Log.e("TAG", "===" + getHost() + "/Common/Logout?uid=" + uid + "&timestamp=" + timestamp + "&tk=" + MD5Util.MD5Encode(uid + timestamp));
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }
}
