// Stand-in for the Polyv demo layer's com.easefun.polyvsdk.demo.new_v.activity.PolyvPlayerActivity (a plain
// stand-in, not the library): the video cloud and its player are not rebuilt, so this screen, built in code,
// takes the extras its callers pass (cid, IsLike, title, subjectid, vid, IsLocalVideo, aboutcourselist) and
// shows the title and what it would play. Leaving the screen of a local video records the time spent on it
// as a WatchVideoEntry, which the offline study report uploads.
package com.easefun.polyvsdk.demo.new_v.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.demo.MyApplication;
import com.garlaria.cloudschool.entity.WatchVideoEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PolyvPlayerActivity extends Activity {
    private String cid;
    private String title;
    private boolean isLocalVideo;
    private long startMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getIntent().getStringExtra("cid");
        title = getIntent().getStringExtra("title");
        String vid = getIntent().getStringExtra("vid");
        String subjectId = getIntent().getStringExtra("subjectid");
        isLocalVideo = getIntent().getBooleanExtra("IsLocalVideo", false);
        List<?> aboutCourses = (List<?>) getIntent().getSerializableExtra("aboutcourselist");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setText(title);
        root.addView(titleView);
        TextView info = new TextView(this);
        info.setText((isLocalVideo ? "本地缓存视频 " : "在线视频 ") + vid + "\n课程ID " + cid + "  学科ID " + subjectId
                + (aboutCourses != null ? "\n相关课程 " + aboutCourses.size() + " 节" : ""));
        root.addView(info);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back);
        setContentView(root);
        startMillis = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        if (isLocalVideo) {
            String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(startMillis));
            int watchTime = (int) ((System.currentTimeMillis() - startMillis) / 1000);
            MyApplication.getInstance().getDaoSession().getWatchVideoEntryDao()
                    .insert(new WatchVideoEntry(null, cid, title, startTime, watchTime));
        }
        super.onDestroy();
    }
}
