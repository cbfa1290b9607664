// Stand-in for the Polyv demo layer's com.easefun.polyvsdk.demo.new_v.activity.PolyvDownloadActivity (a plain
// stand-in, not the library): a list, built in code, of the downloads not yet finished, from
// PolyvDownloadSQLiteHelper, each with its progress.
package com.easefun.polyvsdk.demo.new_v.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.demo.new_v.database.PolyvDownloadSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class PolyvDownloadActivity extends Activity {
    private ListView listView;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("正在缓存");
        listView = new ListView(this);
        empty = new TextView(this);
        empty.setText("没有正在缓存的视频");
        setContentView(listView);
        addContentView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> rows = new ArrayList<>();
        for (PolyvDownloadInfo info : PolyvDownloadSQLiteHelper.getInstance(this).getAll()) {
            int progress = info.getTotal() == 0 ? 0 : (int) (info.getPercent() * 100 / info.getTotal());
            if (progress != 100) {
                rows.add(info.getTitle() + "  " + progress + "%");
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
