/*
 * Shows the list of daily-target levels and lets the user select an open level or unlock a locked
 * one. onCreate binds the views, gives a RecyclerView adapter the shared level_entry list, then
 * calls getTarget. getTarget, setTarget and unLockTarget each post a signed form request with
 * OkHttp. Their background callbacks store the parsed reply in a field and send a message code to
 * handler, which runs on the main thread, closes the loading dialog and updates the list or shows
 * a toast. A successful select or unlock calls getTarget again, so the list shows the server's
 * state after each change.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.TargetLevelEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.TargetDialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 设置目标页面
 */
public class SetTargetActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rcl_data)
    RecyclerView rclData;
    /**
     * Parsed reply of the level-list request; it is written on the OkHttp callback thread just
     * before message 1 is sent and read only by the handler for that message.
     */
    private TargetLevelEntry targetLevelEntry;
    /**
     * This same list instance is handed to the adapter, so it must be refilled in place with clear
     * and addAll rather than replaced, or the adapter would keep drawing the old list; dialog
     * positions also index into it.
     */
    private List<TargetLevelEntry.AppendDataBean> level_entry;
    /**
     * Reply of the set-target request, read by the handler for message 2.
     */
    private BaseEntry baseEntry;
    /**
     * Reply of the unlock request, read by the handler for message 3.
     */
    private BaseEntry baseEntry_unlock;
    private TargetLevelAdapter targetLevelAdapter;

    /**
     * Starts the screen with a plain intent; this activity reads no extras.
     */
    public static void startSetTargetActivity(Context context) {
        context.startActivity(new Intent(context, SetTargetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_target);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout; the fields stay null before this.
        ButterKnife.bind(this);

        imgBack.setVisibility(View.VISIBLE);
        tvName.setText("设置每日目标");
        //纵向layoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclData.setLayoutManager(linearLayoutManager);

        // Starts empty so the RecyclerView can be attached at once; getTarget fills it later.
        level_entry = new ArrayList<>();
        targetLevelAdapter = new TargetLevelAdapter(level_entry, SetTargetActivity.this);
        rclData.setAdapter(targetLevelAdapter);
        getTarget();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Loads all levels. The form carries uid from the stored "UserId" value (empty if absent), the
     * current millisecond timestamp, and tk, which is MD5Encode of uid followed by the timestamp
     * as text: for uid "42" and timestamp 1000, tk is the hash of "421000". A network failure, or
     * any exception while reading or parsing, sends code 0; a parsed reply sends code 1.
     */
    private void getTarget() {
        showRequestDialog("正在加载数据...");
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid).addFormDataPart("timestamp", timestamp+"")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid+timestamp)).build();
        final Request request = new Request.Builder().url(getHost() + "/Common/V2GetAllLevels").post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs off the main thread, so UI work is passed to handler instead
                // of being done here.
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    // The field is assigned before the message is sent, so the handler reading it
                    // for code 1 sees this reply.
                    targetLevelEntry = JSON.parseObject(json, TargetLevelEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * Draws each level row from the list it shares with the activity and turns a row click into
     * the confirm dialog or the unlock dialog.
     */
    private class TargetLevelAdapter extends RecyclerView.Adapter<TargetLevelAdapter.ViewHoder> {
        private List<TargetLevelEntry.AppendDataBean> level_list;
        private Context context;

        public TargetLevelAdapter(List<TargetLevelEntry.AppendDataBean> level_list, Context context) {
            this.level_list = level_list;
            this.context = context;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_target_layout, null);
            return new ViewHoder(view);
        }

        /**
         * Every visibility is set in both branches because holders are reused; skipping a branch
         * would leave a lock or selection mark from a row bound earlier. INVISIBLE keeps the
         * icon's space, so rows stay aligned.
         */
        @Override
        public void onBindViewHolder(ViewHoder hoder, final int position) {
            hoder.tv_target_level.setText(level_list.get(position).getName());
            // Appending "" hands setText a String, so a numeric minutes value is shown as text and
            // is not looked up as a string resource id.
            hoder.tv_target_time.setText(level_list.get(position).getMinutes() + "");
            //显示图片
            GlideUtil.GlideDisPlayImage(context, level_list.get(position).getImgs(), hoder.img_target_level);
            //显示锁
            if (level_list.get(position).getIsOpen()==1){
                hoder.tv_lock.setVisibility(View.INVISIBLE);
            }else {
                hoder.tv_lock.setVisibility(View.VISIBLE);
            }

            if (level_list.get(position).getIsSelect()==1){
                hoder.img_target.setVisibility(View.VISIBLE);
                hoder.img_current_img.setVisibility(View.VISIBLE);
            }else {
                hoder.img_target.setVisibility(View.INVISIBLE);
                hoder.img_current_img.setVisibility(View.INVISIBLE);
            }

            // The listener captures the position at bind time. An open level (isOpen 1) asks for
            // confirmation; any other value opens the unlock dialog listing that level's unlock
            // items.
            hoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (level_list.get(position).getIsOpen()==1){
                        LogUtil.log("首页-目标-确定设置弹出框");
                        MobclickAgent.onEvent(SetTargetActivity.this, "click23");
                        //点中的目标已开通，确认设置
                            alertDialog("确定设置目标！", position);
                    }else {
                        alertTargetDialog(level_list.get(position).getName(), level_list.get(position).getUnlock(),position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return level_list.size();
        }

        public class ViewHoder extends RecyclerView.ViewHolder {
            private ImageView img_target;//选中的圆点
            private ImageView img_target_level;//目标等级的图片
            private TextView tv_target_time;//时间
            private TextView tv_target_level;//目标等级的名称
            private TextView tv_lock;//锁
            private ImageView img_current_img;//是否是当前的这张图片

            public ViewHoder(View itemView) {
                super(itemView);
                img_target = itemView.findViewById(R.id.img_target);
                img_target_level = itemView.findViewById(R.id.img_target_level);
                tv_target_time = itemView.findViewById(R.id.tv_target_time);
                tv_target_level = itemView.findViewById(R.id.tv_target_level);
                tv_lock = itemView.findViewById(R.id.tv_lock);
                img_current_img = itemView.findViewById(R.id.img_current_img);

            }
        }
    }

    /**
     * Confirm dialog for an open level. On the positive button it sends that level's levels value
     * to setTarget; pos indexes level_entry, the same list the adapter drew the row from. Both
     * buttons close the dialog.
     */
    public void alertDialog(String message, final int pos) {
            DialogUtil dialogUtil = new DialogUtil(SetTargetActivity.this);
            dialogUtil.setMessage(message);
            dialogUtil.setPositiveButton(getResources().getString(R.string.sure));
            dialogUtil.setCancelButton(getResources().getString(R.string.cancle));
            dialogUtil.setDialogListener(new DialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    //请求网络
                    setTarget(level_entry.get(pos).getLevels() + "");
                    LogUtil.log("首页-目标-确定设置弹出框-确认");
                    MobclickAgent.onEvent(SetTargetActivity.this, "click24");
                    dialog.cancel();
                }
                @Override
                public void cancel(Dialog dialog) {
                    LogUtil.log("首页-目标-确定设置弹出框-取消");
                    MobclickAgent.onEvent(SetTargetActivity.this, "click25");
                    dialog.cancel();

                }
            });
            dialogUtil.showDialog();
    }

        /**
         * Shows the level name and its unlock list. The positive button sends the level's levels
         * value to unLockTarget; cancel only closes the dialog.
         */
        public void alertTargetDialog(String title, List<TargetLevelEntry.AppendDataBean.UnlockBean> unlock, final int pos) {
            TargetDialogUtil targetDialogUtil = new TargetDialogUtil(SetTargetActivity.this);
            targetDialogUtil.setTitle(title);
            targetDialogUtil.setList(unlock);
            targetDialogUtil.setDialogListener(new DialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    //点击去解锁
                    unLockTarget(level_entry.get(pos).getLevels()+"");

                    dialog.cancel();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.cancel();
                }
            });
            targetDialogUtil.showDialog();
        }

    /**
     * Sends the same signed form as getTarget plus the chosen levels value. Success stores
     * baseEntry and sends code 2; any failure sends code 0.
     */
    private void setTarget(String levels) {
        showRequestDialog("正在加载数据...");
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid).addFormDataPart("levels", levels)
                .addFormDataPart("timestamp", timestamp+"").addFormDataPart("tk", MD5Util.MD5Encode(uid+timestamp)).build();
        final Request request = new Request.Builder().url(getHost() + "/Common/V2SetMyTarget").post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    baseEntry = JSON.parseObject(json, BaseEntry.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }


            }
        });
    }

    /**
     * Sends the same signed form as setTarget, but to the unlock endpoint. Success stores
     * baseEntry_unlock and sends code 3; any failure sends code 0.
     */
    private void unLockTarget(String levels) {
        showRequestDialog("正在加载数据...");
        OkHttpClient client = new OkHttpClient();
        long timestamp = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid).addFormDataPart("levels", levels)
                .addFormDataPart("timestamp", timestamp+"").addFormDataPart("tk", MD5Util.MD5Encode(uid+timestamp)).build();
        final Request request = new Request.Builder().url(getHost() + "/Common/V2UnLockLevels").post(requestBody).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    baseEntry_unlock = JSON.parseObject(json, BaseEntry.class);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }


            }
        });
    }

    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread, and lets the OkHttp callbacks hand results back to the UI. Codes are 0 for
     * failure, 1 for the level list loaded, 2 for a target set and 3 for a level unlocked; each
     * case closes the loading dialog opened by its request.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first and ends in the default handleMessage, so the switch
            // below does the real work.
            super.dispatchMessage(msg);
            switch (msg.what) {
                //错误提示
                case 0:
                    closeDialog();
                    GoToast.Toast(SetTargetActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    // A resultType of 0 means success; any other value shows the server's message
                    // and leaves the current list untouched.
                    if (targetLevelEntry.getResultType() == 0) {
                        level_entry.clear();
                        level_entry.addAll(targetLevelEntry.getAppendData());
                        targetLevelAdapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(SetTargetActivity.this, targetLevelEntry.getMessage());
                    }
                    break;
                case 2:
                    closeDialog();
                    // On success the list is fetched again, so the selection marks move to the new
                    // target.
                    if (baseEntry.getResultType()==0){
                        //目标设置成功 刷新页面
                        GoToast.Toast(SetTargetActivity.this, "目标设置成功");
                        getTarget();
                    }else {
                        GoToast.Toast(SetTargetActivity.this, baseEntry.getMessage());
                    }
                    break;

                case 3:
                    closeDialog();
                    // Reloading after an unlock refreshes isOpen, so the lock on that row
                    // disappears.
                    if (baseEntry_unlock.getResultType()==0){
                        //目标解锁成功
                        GoToast.Toast(SetTargetActivity.this, "目标解锁成功");
                        getTarget();
                    }else {
                        GoToast.Toast(SetTargetActivity.this, baseEntry_unlock.getMessage());
                    }
                    break;

            }
        }
    };

}
