/*
 * Shows the offline-download screen. On each resume it reads download records through
 * PolyvDownloadSQLiteHelper, groups finished downloads by subject into the list, and summarises
 * unfinished downloads in a task bar that opens PolyvDownloadActivity. Tapping a group sends that
 * subject's finished records to FinishDownLoadActivity as an extra. Network speed is sampled from
 * TrafficStats by showNetSpeed, which keeps the previous byte count and timestamp in fields and
 * posts the formatted text through mHandler so the TextView is set on the handler's thread.
 * onCreate must call initView before attaching listeners, because the underscore view fields stay
 * null until then.
 */
package com.garlaria.cloudschool.ui;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easefun.polyvsdk.demo.new_v.activity.PolyvDownloadActivity;
import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.demo.new_v.database.PolyvDownloadSQLiteHelper;
import com.garlaria.cloudschool.BaseActivity;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.adapter.MyDownLoadAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownLoadActivity extends BaseActivity {
    private ImageView img_back;
    private Mr_YeClickListener mr_YeClickListener;
    private LinearLayout rel_task;
    private TextView tv_name;
    private ListView lv_mydown;
    private ImageView video_img;
    private TextView tv_file_num;
    private TextView tv_title;
    private TextView tv_networkspeed;
    /**
     * Static, so it is shared by all instances; it is assigned in onCreate and read in onResume,
     * which relies on onCreate having run first.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Holds one inner list per subject, each with only that subject's finished downloads; it is
     * rebuilt on every onResume and indexed by list position in the item click handler.
     */
    List<List<PolyvDownloadInfo>> list_data = null;

    /**
     * The handler is created on the activity's thread, so messages sent from the timer thread are
     * dispatched here and the speed TextView is only touched on that thread. Code 100 carries the
     * ready-to-show speed string in obj; other codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    tv_networkspeed.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These hold the previous sample of received kilobytes and its wall-clock time in ms, which
     * showNetSpeed uses as the baseline for the next reading.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    /**
     * Runs on the Timer's background thread, so it only samples and posts a message rather than
     * touching views.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            showNetSpeed();
        }
    };

    /**
     * ButterKnife fills these from the layout in ButterKnife.bind. They use the same view ids as
     * the underscore fields set in initView, and of them this class reads only linNoData.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.video_img)
    ImageView videoImg;
    @BindView(R.id.tv_file_num)
    TextView tvFileNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_networkspeed)
    TextView tvNetworkspeed;
    @BindView(R.id.rel_task)
    LinearLayout relTask;
    @BindView(R.id.lv_mydown)
    ListView lvMydown;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);

        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);

        initView();

        lv_mydown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes list_data directly; it is the same list handed to the adapter
                // in onResume.
                if (list_data != null) {
                    Intent intent = new Intent(DownLoadActivity.this, FinishDownLoadActivity.class);
                    // The cast relies on the inner lists being built by getTask as ArrayList,
                    // which is Serializable.
                    intent.putExtra("list_download", (Serializable) list_data.get(position));
                    startActivity(intent);

                }
            }
        });


        rel_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DownLoadActivity.this, PolyvDownloadActivity.class);
                startActivity(intent);
            }
        });

        Timer timer = new Timer();
        // With only a delay argument, the task runs once, one second after onCreate, not
        // repeatedly.
        timer.schedule(task, 1000);//1000ms

    }

    @Override
    protected void onResume() {


        // Rebuilt from the database on every resume so downloads finished elsewhere appear when
        // returning to this screen.
        list_data = new ArrayList<>();

        List<Map<String, Object>> list = downloadSQLiteHelper.getSubjectId();

        for (int i = 0; i < list.size(); i++) {

            List<PolyvDownloadInfo> downloadInfos = PolyvDownloadSQLiteHelper.getInstance(this).getAllBySubjectId(list.get(i).get("SubjectId") + "");
            // true keeps only records whose progress works out to exactly 100.
            List<PolyvDownloadInfo> list_download = getTask(downloadInfos, true);

            if (list_download.size() > 0) {
                list_data.add(list_download);
            }

        }

        for (int i = 0; i < list_data.size(); i++) {
            if (list_data.get(i).size() == 0) {
                list_data.remove(i);
            }
        }


        lv_mydown.setAdapter(new MyDownLoadAdapter(list_data, DownLoadActivity.this));


        List<PolyvDownloadInfo> totalinfos = PolyvDownloadSQLiteHelper.getInstance(this).getAll();
        // false keeps unfinished records across all subjects; their count drives the task bar.
        List<PolyvDownloadInfo> list_total = getTask(totalinfos, false);


        if (list_total.size() > 0) {
            rel_task.setVisibility(View.VISIBLE);
            tv_file_num.setText(list_total.size() + "个任务正在进行");
            // The bar title takes the subject name of the first unfinished record.
            tv_title.setText(list_total.get(0).getSubjectName());
            // Takes an immediate speed sample on each resume, besides the timer's single sample.
            showNetSpeed();
        } else {
            rel_task.setVisibility(View.GONE);
        }


        // The placeholder replaces both the task bar and the list only when there are neither
        // unfinished nor finished downloads.
        if (list_total.size() == 0 && list_data.size() == 0) {
            rel_task.setVisibility(View.GONE);
            lv_mydown.setVisibility(View.GONE);
            linNoData.setVisibility(View.VISIBLE);
        } else {
            lv_mydown.setVisibility(View.VISIBLE);
            linNoData.setVisibility(View.GONE);
        }

        super.onResume();
    }

    /**
     * Looks up views by id into the underscore fields the rest of the class uses, and wires the
     * back arrow to finish() through the shared listener.
     */
    private void initView() {
        mr_YeClickListener = new Mr_YeClickListener();
        img_back = findViewById(R.id.img_back);
        rel_task = findViewById(R.id.rel_task);
        tv_name = findViewById(R.id.tv_name);
        video_img = findViewById(R.id.video_img);
        tv_file_num = findViewById(R.id.tv_file_num);
        tv_title = findViewById(R.id.tv_title);
        tv_networkspeed = findViewById(R.id.tv_networkspeed);
        lv_mydown = findViewById(R.id.lv_mydown);

        img_back.setVisibility(View.VISIBLE);
        tv_name.setText("离线缓存");

        img_back.setOnClickListener(mr_YeClickListener);
    }


    class Mr_YeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    break;

            }
        }
    }


    /**
     * Speed is the kilobytes received since the previous sample times 1000, divided by the elapsed
     * milliseconds, giving KB per second. For example, 512 KB more after 2000 ms gives 512 * 1000
     * / 2000 = 256, shown as "256 kb/s". The baseline fields are updated after computing, so each
     * call measures the interval since the last one.
     */
    private void showNetSpeed() {
        long totalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = totalRxBytes;
        Message msg = mHandler.obtainMessage();
        msg.what = 100;
        msg.obj = String.valueOf(speed) + " kb/s";
        mHandler.sendMessage(msg);
    }

    /**
     * Returns 0 when per-app receive stats report TrafficStats.UNSUPPORTED. Otherwise it returns
     * the device-wide received bytes divided by 1024, truncated.
     */
    private long getTotalRxBytes() {
        return TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    /**
     * @return 获取未完成的或完成的下载列表
     */
    private List<PolyvDownloadInfo> getTask(List<PolyvDownloadInfo> infos, boolean isFinish) {
        // A null input comes back as null rather than as an empty list.
        if (infos == null)
            return null;
        List<PolyvDownloadInfo> downloadInfos = new ArrayList<PolyvDownloadInfo>();
        for (PolyvDownloadInfo downloadInfo : infos) {
            long percent = downloadInfo.getPercent();
            long total = downloadInfo.getTotal();
            int progress = 0;
            // A record with total 0 keeps progress 0 and so always counts as unfinished.
            if (total != 0) {
                // Integer division rounds down: 999 of 1000 gives 99 and counts as unfinished,
                // while 1000 of 1000 gives 100.
                progress = (int) (percent * 100 / total);
            }
            if (progress == 100) {
                if (isFinish) {
                    downloadInfos.add(downloadInfo);
                }
            } else {
                if (!isFinish) {
                    downloadInfos.add(downloadInfo);
                }
            }

        }
        return downloadInfos;
    }

}
