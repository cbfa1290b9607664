/*
 * Shows the user's messages as an endlessly scrolling list and opens a message's full text in a
 * dialog when a row is tapped. getData posts the uid, a timestamp, a token and a page number to
 * the Message/GetList endpoint. The callback stores the reply in messageListEntry and passes the
 * page number in arg1. On the main thread, the Handler appends that page to dataList, records it
 * as Page and updates total. The scroll listener asks for Page + 1 when the last row is visible,
 * no request is in flight and fewer rows are held than total.
 */
package com.garlaria.cloudschool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.MessageListEntry;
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
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

    private ImageView img_back;
    private TextView tv_name;
    private ListView lv_data;

    /**
     * Grows only by appending pages and is never cleared, because page 1 is requested just once,
     * from onCreate.
     */
    private List<MessageListEntry.AppendDataBean.DataBean> dataList;
    private MessageAdapter adapter;
    private MessageListEntry messageListEntry;
    /**
     * The last page that loaded successfully. It starts at 1 and changes only in the Handler, so a
     * later page that fails is requested again on the next scroll to the bottom.
     */
    private int Page = 1;
    /**
     * The total reported by the server. It stays 0 until the first successful reply, which stops
     * the scroll listener from paging before then.
     */
    private int total = 0;
    /**
     * Set before every request and cleared in both Handler branches. onScroll fires many times
     * while the list sits at the bottom, and this flag keeps it to one request at a time.
     */
    private boolean isLoading = false;

    public static void startMessageListActivity(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    closeDialog();
                    isLoading = false;
                    GoToast.Toast(MessageListActivity.this, getResources().getString(R.string.remind));
                    break;
                case 1:
                    closeDialog();
                    isLoading = false;
                    if (messageListEntry.getResultType() == 0) {
                        // Taken from arg1, as filled in by the callback, so Page moves only when
                        // that page has actually arrived. For example, with total 25 and 10 rows
                        // per reply, pages 1, 2 and 3 leave dataList at 10, 20 and 25. The scroll
                        // check then stops because 25 is not below 25.
                        Page = msg.arg1;
                        total = messageListEntry.getAppendData().getTotal();
                        dataList.addAll(messageListEntry.getAppendData().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        GoToast.Toast(MessageListActivity.this, messageListEntry.getMessage());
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

        tv_name.setText("消息");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataList = new ArrayList<>();
        adapter = new MessageAdapter();
        lv_data.setAdapter(adapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Html.fromHtml parses the stored markup, and toString keeps only its plain
                // characters for the dialog. Concatenating "" turns a null body into the text
                // "null".
                alertDialog_One_Button2(Html.fromHtml(dataList.get(position).getFull() + "").toString());
            }
        });
        //滑到底部加载下一页
        lv_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 skips the callbacks that fire while the list is still empty.
                // The sum equals totalItemCount only when the last row is on screen.
                if (!isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && dataList.size() < total) {
                    getData(Page + 1);
                }
            }
        });
        getData(1);
    }

    private void getData(final int page) {
        isLoading = true;
        showRequestDialog("正在加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        long time = System.currentTimeMillis();
        String uid = getStringValue("UserId", "");
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("timestamp", time + "")
                .addFormDataPart("_curPage", page + "")
                .addFormDataPart("tk", MD5Util.MD5Encode(uid + time)).build();
        Request request = new Request.Builder()
                .url(getHost() + "/Message/GetList")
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
                    messageListEntry = JSON.parseObject(response.body().string(), MessageListEntry.class);
                    // obtainMessage(1, page, 0) carries the requested page in arg1; arg2 is
                    // unused.
                    handler.sendMessage(handler.obtainMessage(1, page, 0));
                } catch (Exception e) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its three TextViews are cached in its
            // tag only when convertView is null; otherwise the holder is read back from the tag.
            ViewHoder hoder;
            if (convertView == null) {
                convertView = LayoutInflater.from(MessageListActivity.this).inflate(R.layout.item_text_row_layout, null);
                hoder = new ViewHoder();
                hoder.tv_title = convertView.findViewById(R.id.tv_01);
                hoder.tv_time = convertView.findViewById(R.id.tv_02);
                hoder.tv_short = convertView.findViewById(R.id.tv_03);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }
            MessageListEntry.AppendDataBean.DataBean dataBean = dataList.get(position);
            hoder.tv_title.setText(dataBean.getTitle());
            hoder.tv_time.setText(dataBean.getCreateStr());
            hoder.tv_short.setText(dataBean.getShort());
            return convertView;
        }

        private class ViewHoder {
            private TextView tv_title;
            private TextView tv_time;
            private TextView tv_short;
        }
    }
}
