/*
 * Shows each task from a caller-supplied list as one row: level badge, progress bar and
 * percentage, name, lesson count and time, points, and end time. getView inflates item_task_list
 * only when no recycled row is passed in. It caches that row's child views in a ViewHoder stored
 * as the row's tag, then rebinds every field from the bean at that position. Tapping a row opens
 * TaskNowActivity for that bean's TaskId.
 */
package com.garlaria.cloudschool.ui.Task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlaria.cloudschool.R;

import java.util.List;

public class TaskHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<TaskHistoryTask.AppendDataBean> mDatas;

    /**
     * Keeps the caller's list itself, not a copy, so getCount, getItem and getView read its
     * current size and contents; a null list makes getCount throw.
     */
    public TaskHistoryAdapter(List<TaskHistoryTask.AppendDataBean> mDatas, Context context) {
        this.context = context;
        this.mDatas = mDatas;


    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    //定义内部类
    private class ViewHoder {
        private LinearLayout ll_all;
        private ImageView imgLv;
        private ProgressBar progressBar;
        private TextView tvProgressBar;
        private TextView tv01;
        private TextView tv02;
        private TextView tv03;
        private TextView tv_data;
        private TextView tv_detail;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHoder mHolder;
        // A recycled row already carries its ViewHoder as its tag, so the findViewById lookups run
        // only when a fresh row is inflated.
        if (convertView == null) {
            //创建Holder
            mHolder = new ViewHoder();
            //获取布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_list, null);
            mHolder.ll_all = convertView.findViewById(R.id.ll_all);
            mHolder.imgLv = convertView.findViewById(R.id.img_lv);
            mHolder.progressBar = convertView.findViewById(R.id.progressBar);
            mHolder.tvProgressBar = convertView.findViewById(R.id.tv_progressBar);
            mHolder.tv01 = convertView.findViewById(R.id.tv_01);
            mHolder.tv02 = convertView.findViewById(R.id.tv_02);
            mHolder.tv03 = convertView.findViewById(R.id.tv_03);
            mHolder.tv_data = convertView.findViewById(R.id.tv_data);
            mHolder.tv_detail = convertView.findViewById(R.id.tv_detail);


            //绑定
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHoder) convertView.getTag();
        }


        // Levels A, B, C, D, S, SS and SSS set their image. Any other value, null included, gets
        // the layout's own background, as a new row has.
        if ("A".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_a);
        } else if ("B".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_b);
        } else if ("C".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_c);
        } else if ("D".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_d);
        } else if ("S".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_s);
        } else if ("SS".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_ss);
        } else if ("SSS".equals(mDatas.get(position).getLevel())) {
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_sss);
        } else {
            // Any other level, null included, falls back to the D image, so a recycled row never
            // keeps the previous item's badge.
            mHolder.imgLv.setBackgroundResource(R.drawable.img_rw_djtb_d);
        }


        mHolder.progressBar.setProgress(mDatas.get(position).getProgress());
        // For example, Progress 40 fills the bar to 40 and shows 完成度40%.
        mHolder.tvProgressBar.setText("完成度" + mDatas.get(position).getProgress() + "%");
        mHolder.tv01.setText(mDatas.get(position).getTaskName());
        // CourseNum 3 and CourseTime "2小时" give 共3课时 大约需要2小时完成; a null CourseTime prints as the
        // text null.
        mHolder.tv02.setText("共" + mDatas.get(position).getCourseNum() + "课时 大约需要" + mDatas.get(position).getCourseTime() + "完成");
        mHolder.tv03.setText("完成任务可得：" + mDatas.get(position).getScore() + "积分");
        mHolder.tv_data.setText("截止到" + mDatas.get(position).getEndTime());


        // A new listener is set on every bind, so a recycled row opens the task at its current
        // position, not the one it first showed.
        mHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskNowActivity.startTaskNowActivity(context,mDatas.get(position).getTaskId());
            }
        });
        return convertView;
    }
}
