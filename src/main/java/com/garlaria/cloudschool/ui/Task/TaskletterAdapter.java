/*
 * Shows task comments, one text row each. Each row's alignment and colour depend on the item's
 * type: type 2 is right-aligned in text_letter_2. Type 1 is left-aligned in text_letter_1,
 * indented by six spaces and logged. Any other type is left-aligned in text_letter_1 without
 * indent. Rows are recycled through a tagged holder, as in TaskNowAdapter.
 */
package com.garlaria.cloudschool.ui.Task;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlaria.cloudschool.R;

import java.util.List;

/**
 * 任务评语adpter
 */

public class TaskletterAdapter extends BaseAdapter {
    /**
     * Caller's list, read live; a null list fails at getCount.
     */
    private List<Taskletter> mDatas;
    private Context context;

    public TaskletterAdapter(List<Taskletter> mData, Context context) {
        this.context = context;
        this.mDatas = mData;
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
        // Position doubles as id, so ids shift when items move.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_task_letter, null);
            // 6.设置各个组件
            viewHoder.tv_middle = view.findViewById(R.id.tv_middle);
            viewHoder.line = view.findViewById(R.id.line);
            // 7.为view设置标签
            view.setTag(viewHoder);
        } else {
            // 8.如果不为空,就取出view的标签,重新设置
            viewHoder = (ViewHoder) convertView.getTag();
            // Assumes recycled views were inflated here and carry a ViewHoder tag.
            view = convertView;
        }
        // 9.设置内容

        viewHoder.tv_middle.setText("" + mDatas.get(position).getComment());


        // Every branch sets both gravity and colour, because a recycled row keeps the previous
        // item's settings.
        if (mDatas.get(position).getType() == 2) {
            viewHoder.tv_middle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            viewHoder.tv_middle.setTextColor(context.getResources().getColor(R.color.text_letter_2));
        }  else if (mDatas.get(position).getType() == 1) {
            viewHoder.tv_middle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            viewHoder.tv_middle.setTextColor(context.getResources().getColor(R.color.text_letter_1));
            // Replaces the text set above with the same comment prefixed by six spaces; for
            // example, "Good" shows as "      Good".
            viewHoder.tv_middle.setText("      " + mDatas.get(position).getComment());
            // Logs at error level under the tag "templength" each time a type 1 row is bound,
            // including on scrolling.
            Log.e("templength",  " getType = 1" +
                    "getComment = " + mDatas.get(position).getComment());
        } else {
            viewHoder.tv_middle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            viewHoder.tv_middle.setTextColor(context.getResources().getColor(R.color.text_letter_1));
        }

        // 10.返回View
        return view;
    }

    /**
     * Caches the row's child views in the tag so that recycled rows skip the lookups.
     */
    private class ViewHoder {
        private TextView tv_middle;
        private View line;
    }

}
