/*
 * Lets a user set a new password for an account using a code, both handed in through
 * startResetActivity's intent extras. The modify button checks the new password's length and that
 * both entries match. It then posts name, key, new password, timestamp and token to the
 * forget-password URL while a progress dialog is shown. The network callback stores the parsed
 * reply in baseEntry and signals the handler, which toasts the server message and closes the
 * screen only on result type 0.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.RequestUrl;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResetActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * The edt_phone view serves as the confirmation entry that is compared against edtNewPwd.
     */
    @BindView(R.id.edt_phone)
    TextInputEditText edtNewPwdAgain;
    @BindView(R.id.edt_new_pwd)
    TextInputEditText edtNewPwd;
    @BindView(R.id.btn_modify)
    Button btnModify;
    /**
     * onCreate replaces these initial empty strings with the intent extras, which are null if the
     * activity was started without them.
     */
    private String account="";
    private String code="";
    private BaseEntry baseEntry;
    /**
     * Runs on the main thread that created it; case 1 reads baseEntry, which onResponse only
     * signals after a non-null parse, and a non-zero result type keeps the screen open for another
     * try.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(ResetActivity.this,"找回失败");
                    break;
                case 1:
                    closeDialog();
                    GoToast.Toast(ResetActivity.this,baseEntry.getMessage());
                    if(baseEntry.getResultType()==0){
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void startResetActivity(Context context,String code, String account){
        Intent intent=new Intent(context,ResetActivity.class);
        intent.putExtra("code",code);
        intent.putExtra("account",account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("重置密码");
        account=getIntent().getStringExtra("account");
        code=getIntent().getStringExtra("code");
    }

    @OnClick({R.id.img_back, R.id.btn_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_modify:
                // The length bounds are inclusive: 5 characters gets the 6~18 toast, while 6 and
                // 18 pass on to the match check.
                if(edtNewPwd.getText().toString().length()>=6&&edtNewPwd.getText().toString().length()<=18){
                    if(edtNewPwd.getText().toString().equals(edtNewPwdAgain.getText().toString())){
                        rePwd(account,code,edtNewPwd.getText().toString());
                    }else{
                        GoToast.Toast(ResetActivity.this,"两次输入的密码不一致!");
                    }
                }else{
                    GoToast.Toast(ResetActivity.this,"密码为6~18位字符!");
                }
                break;
        }
    }
    /**
     * The token is the MD5 of the account name followed by the timestamp digits, e.g. name abc and
     * ts 1000 hash abc1000.
     */
    private void rePwd(String name,String key,String newpwd){
        showRequestDialog("加载更多信息...");
        OkHttpClient client = new OkHttpClient();
        long ts = System.currentTimeMillis();
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .addFormDataPart("key", key)
                .addFormDataPart("newpwd", newpwd)
                .addFormDataPart("timestamp", ts + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(name + ts))
                .build();
        Request request = new Request.Builder()
                .url(RequestUrl.ForgetPwd)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    baseEntry = JSON.parseObject(response.body().string(), BaseEntry.class);
                    // A null parse result is routed to case 0, so the handler never reads a null
                    // baseEntry; a missing body or invalid JSON also ends in case 0 through the
                    // catch.
                    handler.sendEmptyMessage(baseEntry == null ? 0 : 1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }
}
