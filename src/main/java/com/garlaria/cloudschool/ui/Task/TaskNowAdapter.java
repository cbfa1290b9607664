/*
 * Fills a list with the courses of a task, one row per course. Each row shows the course name. The
 * left icon, the right image and the text colour depend on whether the course is complete. The
 * divider is hidden on the last row. The adapter reads the list the caller passed on every call,
 * so changes to it show after a data-set-changed notification. A null list fails at getCount.
 */
package com.garlaria.cloudschool.ui.Task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaria.cloudschool.R;

import java.util.List;

/**
 * 任务课程列表 适配器
 */

public class TaskNowAdapter extends BaseAdapter {
    /**
     * Caller's list, not a copy; size and items are read live from it.
     */
    private List<TaskLatelyTask.AppendDataBean.TaskCoursesBean> mDatas;
    private Context context;

    public TaskNowAdapter(List<TaskLatelyTask.AppendDataBean.TaskCoursesBean> mData, Context context) {
        this.context = context;
        this.mDatas = mData;
    }

    @Override
    public int getCount() {
        return mDatas.size() ;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.声明已经创建过好,用过的项布局
        View view = null;
        // 2.声明一个viewHoder成员变量
        ViewHoder viewHoder = null;
        // 3.判断已经创建过好项布局是否为空
        if (convertView == null) {
            // 4.如果为空,就去创建新的项布局对象
            viewHoder = new ViewHoder();
            // 5.获得Item项布局
            view = LayoutInflater.from(context).inflate(R.layout.item_task_now, null);
            // 6.设置各个组件
            viewHoder.img_left = view.findViewById(R.id.img_left);
            viewHoder.tv_middle = view.findViewById(R.id.tv_middle);
            viewHoder.img_right = view.findViewById(R.id.img_right);
            viewHoder.line = view.findViewById(R.id.line);
            // 7.为view设置标签
            view.setTag(viewHoder);
        }else{
            // 8.如果不为空,就取出view的标签,重新设置
            viewHoder = (ViewHoder) convertView.getTag();
            view = convertView;
        }
        // 9.设置内容
        viewHoder.tv_middle.setText(""+mDatas.get(position).getCourseName());

        /**
         *   是否完成 0 否 1 是
         */
        if(mDatas.get(position).getIsComplete() == 1){
            viewHoder.img_left.setBackgroundResource(R.drawable.img_rw_kctb2);
            viewHoder.img_right.setVisibility(View.VISIBLE);
            viewHoder.tv_middle.setTextColor(context.getResources().getColor(R.color.text_2));
        }else{
            viewHoder.img_left.setBackgroundResource(R.drawable.img_rw_kctb1);
            viewHoder.img_right.setVisibility(View.INVISIBLE);
            viewHoder.tv_middle.setTextColor(context.getResources().getColor(R.color.text_1));
        }
        // With five courses, only position 4 hides its divider; INVISIBLE keeps the divider's
        // space, so row heights stay equal.
        if(position == mDatas.size()-1){
            viewHoder.line.setVisibility(View.INVISIBLE);
        }else{
            viewHoder.line.setVisibility(View.VISIBLE);
        }

        // 10.返回View
        return view;
    }
    /**
     * Caches the row's child views in the tag so recycled rows skip findViewById.
     */
    private class ViewHoder{
        private ImageView img_left, img_right;
        private TextView tv_middle;
        private View line;
    }
}
