/*
 * Shows one subject's notes for the stored user in a list, and lets the user check notes in an
 * edit mode and delete them on the server. Both requests post a multipart form on an OkHttp
 * background thread. The callback stores the parsed reply in a field and posts a message code to
 * the handler, which updates the list and labels on the main thread. The isEdit flag and each
 * note's check flag decide how the inner adapter draws rows and handles taps. checkedCount must
 * match the number of checked notes so the delete label and guard stay right, and a successful
 * delete resets it and reloads the list.
 */
package com.garlaria.cloudschool.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.BaseEntry;
import com.garlaria.cloudschool.entity.NoteEntry;
import com.garlaria.cloudschool.util.DialogListener;
import com.garlaria.cloudschool.util.DialogUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.LogUtil;
import com.garlaria.cloudschool.util.MD5Util;
import com.garlaria.cloudschool.util.Utils;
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

public class NoteListActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.lin_op_bottom)
    LinearLayout linOpBottom;
    @BindView(R.id.lrc_note)
    RecyclerView lrcNote;

    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place so
     * the adapter sees new data without being replaced.
     */
    private List<NoteEntry.AppendDataBean> dataBeanList_note;
    private NoteListAdater noteListAdater;
    /**
     * Read by the adapter on every bind and row tap, so each change must be followed by
     * notifyDataSetChanged for rows to redraw.
     */
    private boolean isEdit = false;
    /**
     * The default is overwritten in onCreate with the intent extra before the first request.
     */
    private String sid = "0";
    /**
     * Written on the OkHttp callback thread and read in the handler after message 1; each reply
     * overwrites the previous one.
     */
    private NoteEntry noteEntry;
    private BaseEntry noteEntry_delete;
    private List<Integer> deleteArray;

    /**
     * The sid extra put here is what onCreate reads and passes to getNote.
     */
    public static void startNoteListActivity(Context context, String sid) {
        Intent intent = new Intent(context, NoteListActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    /**
     * Created during field initialisation on the main thread, so messages run there and can touch
     * views. Code 0 means a network or parse failure, 1 a fetched list and 2 a delete reply; each
     * code first closes the progress dialog its request opened.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(NoteListActivity.this, getResources().getString(R.string.remind));
                    break;

                case 1:
                    closeDialog();
                    // A resultType of 0 is success; any other value shows the server's message and
                    // leaves the current rows untouched.
                    if (noteEntry.getResultType() == 0) {
                        dataBeanList_note.clear();
                        dataBeanList_note.addAll(noteEntry.getAppendData());
                        noteListAdater.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(NoteListActivity.this, noteEntry.getMessage());
                    }
                    break;

                case 2:
                    closeDialog();
                    if (noteEntry_delete.getResultType() == 0) {
                        // The server-side removal is done, so the count restarts at zero and the
                        // list is fetched again; the old rows stay on screen until message 1
                        // arrives.
                        checkedCount = 0;
                        tvDelete.setText("删除(" + checkedCount + ")");
                        GoToast.Toast(NoteListActivity.this, "删除成功！");
                        getNote(sid);
                        noteListAdater.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(NoteListActivity.this, noteEntry_delete.getMessage());
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        // Must run after setContentView and before any view field is used, since the fields are
        // null until bound.
        ButterKnife.bind(this);

        tvName.setText("我的笔记");
        imgBack.setVisibility(View.VISIBLE);

        tvAdd.setVisibility(View.VISIBLE);

        tvAdd.setTextColor(getResources().getColor(R.color.text_green));
        tvAdd.setText("编辑");

        dataBeanList_note = new ArrayList<>();
        noteListAdater = new NoteListAdater(dataBeanList_note, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        lrcNote.setLayoutManager(linearLayoutManager);
        // The adapter is attached before getNote so message 1 has something to notify.
        lrcNote.setAdapter(noteListAdater);

        deleteArray = new ArrayList<>();

        sid = getIntent().getStringExtra("sid");


        getNote(sid);
    }

    /**
     * Draws one row per note and turns a row tap into either a check toggle (edit mode) or a jump
     * to that note's detail screen, reading the outer isEdit and calling back into changeState.
     */
    private class NoteListAdater extends RecyclerView.Adapter<NoteListAdater.ViewHoder> {
        private List<NoteEntry.AppendDataBean> dataBeanList;
        private Context context;

        public NoteListAdater(final List<NoteEntry.AppendDataBean> dataBeanList, final Context context) {
            this.dataBeanList = dataBeanList;
            this.context = context;
        }

        @Override
        public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_note_list_layout, null);
            return new ViewHoder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHoder hoder, final int position) {

            final NoteEntry.AppendDataBean appendDataBean = dataBeanList.get(position);
            hoder.tv_note_content.setText(appendDataBean.getInfo());
            hoder.tv_subject_title.setText(appendDataBean.getTitle());
            hoder.tv_note_time.setText(appendDataBean.getCreateTimeStr());

            // Only the empty string takes the fallback label; any other value must parse as a
            // long, which Utils.formatTime turns into display text.
            if (!"".equals(appendDataBean.getTimePoint())) {
                hoder.tv_pos.setText("节点:" + Utils.formatTime(Long.parseLong(appendDataBean.getTimePoint())));
            } else {
                hoder.tv_pos.setText("节点:0秒");
            }


            // The check icon is hidden outside edit mode but its image still follows isCheck, so
            // checks persist when edit mode is left and entered again.
            if (isEdit) {
                hoder.img_choose.setVisibility(View.VISIBLE);
            } else {
                hoder.img_choose.setVisibility(View.GONE);
            }

            if (appendDataBean.isCheck()) {
                hoder.img_choose.setImageResource(R.drawable.img_xuanz_yx);
            } else {
                hoder.img_choose.setImageResource(R.drawable.img_xuanz_wx);
            }


            // position is captured at bind time; it stays current because every data change in
            // this class calls notifyDataSetChanged, which rebinds all rows.
            hoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (isEdit) {
                        changeState(position);
                    } else {
                        // Both ids are turned into strings by appending an empty string.
                        NoteDetailActivity.startNoteDetailActivity(context, appendDataBean.getSubjectId() + "", appendDataBean.getCourseId() + "");
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return dataBeanList.size();
        }

        public class ViewHoder extends RecyclerView.ViewHolder {

            private TextView tv_position;
            private ImageView img_choose;
            private TextView tv_subject_title;
            private TextView tv_pos;
            private TextView tv_note_content;
            private TextView tv_note_time;

            public ViewHoder(final View view) {
                super(view);
                tv_position = view.findViewById(R.id.tv_position);
                img_choose = view.findViewById(R.id.img_choose);
                tv_subject_title = view.findViewById(R.id.tv_subject_title);
                tv_pos = view.findViewById(R.id.tv_pos);
                tv_note_content = view.findViewById(R.id.tv_note_content);
                tv_note_time = view.findViewById(R.id.tv_note_time);
            }
        }
    }


    /**
     * One handler serves the four bound views; the tv_add branch picks the mode from the current
     * label text rather than from isEdit, so the label and flag must change together.
     */
    @OnClick({R.id.img_back, R.id.tv_add, R.id.tv_choose_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add:
                if ("编辑".equals(tvAdd.getText().toString())) {
                    linOpBottom.setVisibility(View.VISIBLE);
                    tvAdd.setText("取消");
                    isEdit = true;
                    LogUtil.log("首页-笔记-编辑");
                    MobclickAgent.onEvent(this, "click18");
                } else {
                    linOpBottom.setVisibility(View.GONE);
                    tvAdd.setText("编辑");
                    LogUtil.log("首页-笔记-取消");
                    MobclickAgent.onEvent(this, "click19");
                    isEdit = false;
                }
                noteListAdater.notifyDataSetChanged();
                break;
            case R.id.tv_choose_all:
                LogUtil.log("首页-笔记-全选");
                MobclickAgent.onEvent(NoteListActivity.this, "click20");
                // Recounts from zero while checking every note, so with 5 notes of which 2 were
                // already checked the count ends at 5, not 7.
                checkedCount = 0;
                for (NoteEntry.AppendDataBean appendDataBean : dataBeanList_note) {
                    appendDataBean.setCheck(true);
                    checkedCount++;
                }
                noteListAdater.notifyDataSetChanged();
                tvDelete.setText("删除(" + checkedCount + ")");
                break;
            case R.id.tv_delete:
                LogUtil.log("首页-笔记-删除");
                MobclickAgent.onEvent(NoteListActivity.this, "click21");
                // This guard relies on checkedCount matching the checked notes; zero shows a
                // prompt instead of the confirm dialog.
                if (checkedCount == 0) {
                    GoToast.Toast(this, "请选择要删除的笔记！");
                } else {
                    alertDeleteDialog("确认删除笔记");
                }
                break;
        }
    }



    /**
     * Asks for confirmation; only the positive button builds the id list and calls deleteNote,
     * while cancel just closes the dialog.
     */
    public void alertDeleteDialog(String message) {
        DialogUtil dialog = new DialogUtil(this);
        dialog.setMessage(message);
        dialog.setPositiveButton(getResources().getString(R.string.sure));
        dialog.setCancelButton(getResources().getString(R.string.cancle));
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.cancel();
                StringBuilder cids = new StringBuilder();

                // Joins the courseId of every checked note with commas. For example, checked notes
                // with course ids 3 and 8 give "3,8,", and cutting the last character sends "3,8".
                for (int i = 0; i < dataBeanList_note.size(); i++) {
                    if (dataBeanList_note.get(i).isCheck()) {
                        cids.append(dataBeanList_note.get(i).getCourseId() + ",");
                        deleteArray.add(i);
                    }
                }

                // drop the trailing comma
                if (cids.toString().length() > 0) {
                    deleteNote(cids.toString().substring(0, cids.toString().length() - 1));
                } else {
                    GoToast.Toast(NoteListActivity.this, "请选择要删除的笔记");
                }
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.cancel();
            }
        });
        dialog.showDialog();

    }



    /**
     * Posts the comma-separated course ids to the delete endpoint and reports through handler code
     * 2, or code 0 on a network failure or an unreadable reply. tk is the MD5 of uid followed by
     * the same millisecond value sent as timestamp; for example, uid "7" and time 1000 hash the
     * string "71000", so both fields must come from one time reading.
     */
    private void deleteNote(String cids) {
        // The dialog opened here is closed by whichever handler message the callback sends.
        showRequestDialog("正在删除笔记...");
        OkHttpClient client = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("cids", cids + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Notice/DeleteByCourseIds").post(body).build();
        Log.e("TAG", "ss===cids：" + cids);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    // Any exception while reading or parsing the body, not just an IOException,
                    // becomes the generic failure message 0.
                    noteEntry_delete = JSON.parseObject(response.body().string(), BaseEntry.class);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });

    }

    /**
     * Same form shape as deleteNote but posting sid instead of cids; a parsed reply goes to
     * handler code 1, which replaces the whole list.
     */
    private void getNote(String sid) {
        showRequestDialog("正在获取笔记...");
        OkHttpClient client = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("sid", sid + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time))
                .build();
        Request request = new Request.Builder().url(getHost() + "/Notice/GetNoticeBySubject").post(body).build();
        Log.e("TAG", "===" + getHost() + "/Notice/GetNoticeBySubject?uid=" + uid + "&sid=" + sid + "&timestamp=" + time + "&tk=" + MD5Util.MD5Encode(uid + time));
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    noteEntry = JSON.parseObject(response.body().string(), NoteEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }

            }
        });

    }


    /**
     * Count of checked notes; changeState, the choose-all branch and the post-delete reset are its
     * only writers, and the delete label shows its value.
     */
    private int checkedCount = 0;

    /**
     * Flips one note's check and moves the count by one in step; for example, checking an
     * unchecked note when the count is 2 makes it 3. The label and the rows are then redrawn.
     */
    private void changeState(int pos) {
        if (dataBeanList_note.get(pos).isCheck()) {
            checkedCount--;
            dataBeanList_note.get(pos).setCheck(false);
        } else {
            checkedCount++;
            dataBeanList_note.get(pos).setCheck(true);
        }

        tvDelete.setText("删除(" + checkedCount + ")");
        noteListAdater.notifyDataSetChanged();

    }
}
