/*
 * Shows how many notes the user has in each subject. onResume asks the server for the counts, the
 * OkHttp callback parses them into noteChooseEntry, and handler copies the list into dataList and
 * refreshes the ListView. NoteCountAdapter draws each row from dataList with a reused view holder,
 * and tapping a row opens that subject's note list by subject id. Because the request is made in
 * onResume, the counts are fetched on first display and again whenever the user returns. dataList
 * and adapter are created in onCreate, which runs before the first onResume and so before any
 * reply can arrive.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.NoteChooseEntry;
import com.garlaria.cloudschool.util.GlideUtil;
import com.garlaria.cloudschool.util.GoToast;
import com.garlaria.cloudschool.util.MD5Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 学习笔记：每个学科的笔记数
 */
public class NoteCountActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private ListView lv_data;

    /**
     * Backing list shared by the adapter and the click listener; it is refilled in place on the
     * main thread, so the adapter always reads the same instance.
     */
    private List<NoteChooseEntry.AppendDataBean> dataList;
    private NoteCountAdapter adapter;
    /**
     * Latest parsed reply, written by the OkHttp worker just before message 1 is posted.
     */
    private NoteChooseEntry noteChooseEntry;

    public static void startNoteCountActivity(Context context) {
        Intent intent = new Intent(context, NoteCountActivity.class);
        context.startActivity(intent);
    }

    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    GoToast.Toast(NoteCountActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    if (noteChooseEntry.getResultType() == 0) {
                        // Clearing first keeps a repeated load on resume from appending duplicate
                        // rows.
                        dataList.clear();
                        dataList.addAll(noteChooseEntry.getAppendData());
                        adapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(NoteCountActivity.this, noteChooseEntry.getMessage());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        img_back = findViewById(R.id.img_back);
        tv_name = findViewById(R.id.tv_name);
        lv_data = findViewById(R.id.lv_data);

        tv_name.setText("学习笔记");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataList = new ArrayList<>();
        adapter = new NoteCountAdapter();
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes dataList directly because no header rows are added to the
                // ListView here. The subject id is turned into a string for the extra, e.g. id 3
                // becomes "3".
                NoteListActivity.startNoteListActivity(NoteCountActivity.this, dataList.get(position).getSubjectId() + "");
            }
        });
    }

    //从笔记列表返回时笔记数可能已变
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Called on every resume; each call builds a new client and shows the progress dialog until
     * handler receives message 0 or 1.
     */
    private void getData() {
        showRequestDialog("正在获取笔记...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/Notice/GetNoticeCount")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    noteChooseEntry = JSON.parseObject(response.body().string(), NoteChooseEntry.class);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Reads dataList directly, so after notifyDataSetChanged it shows whatever handler last copied
     * in.
     */
    private class NoteCountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids do not follow a subject across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoder hoder;
            // A row is inflated only when the ListView offers no recycled view; the holder kept in
            // the tag saves the three lookups on reuse. With a null parent, the row root's layout
            // params are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(NoteCountActivity.this).inflate(R.layout.item_note_count_layout, null);
                hoder = new ViewHoder();
                hoder.img_subject = convertView.findViewById(R.id.img_subject);
                hoder.tv_subject_name = convertView.findViewById(R.id.tv_subject_name);
                hoder.tv_count = convertView.findViewById(R.id.tv_count);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }
            // Every field is set on every call, since a recycled row still shows the previous
            // subject's image and text.
            NoteChooseEntry.AppendDataBean dataBean = dataList.get(position);
            GlideUtil.GlideDisPlayImage(NoteCountActivity.this, dataBean.getSubjectImg(), hoder.img_subject);
            hoder.tv_subject_name.setText(dataBean.getSubjectName());
            // e.g. a count of 5 shows "5条笔记".
            hoder.tv_count.setText(dataBean.getCount() + "条笔记");
            return convertView;
        }

        private class ViewHoder {
            private ImageView img_subject;
            private TextView tv_subject_name;
            private TextView tv_count;
        }
    }
}
