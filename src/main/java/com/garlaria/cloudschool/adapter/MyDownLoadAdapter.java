/*
 * Shows offline downloads grouped by subject, one row per group. Each list item is itself a list
 * of PolyvDownloadInfo. The row's image and subject name come from the group's first entry, and
 * the lesson count comes from the group's size. Rows are reused with the same holder-in-tag
 * pattern as the finished-download list.
 */
package com.garlaria.cloudschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.demo.new_v.bean.PolyvDownloadInfo;
import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.util.GlideUtil;

import java.util.List;

/**
 * 离线缓存-按科目分组adapter
 */
public class MyDownLoadAdapter extends BaseAdapter {
    /**
     * Every inner list must hold at least one entry, because getView reads element 0 of each and
     * an empty group would throw.
     */
    private List<List<PolyvDownloadInfo>> mDatas;
    private Context context;

    public MyDownLoadAdapter(List<List<PolyvDownloadInfo>> mData, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHoder viewHoder = null;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_down_layout, null);
            viewHoder.img_subject = view.findViewById(R.id.img_subject);
            viewHoder.tv_subject_name = view.findViewById(R.id.tv_subject_name);
            viewHoder.tv_count = view.findViewById(R.id.tv_count);
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
            view = convertView;
        }
        List<PolyvDownloadInfo> group = mDatas.get(position);
        // The first download supplies the picture and the subject name, so all entries in a group
        // are expected to share a subject.
        GlideUtil.GlideDisPlayImage(context, group.get(0).getPath(), viewHoder.img_subject);
        viewHoder.tv_subject_name.setText(group.get(0).getSubjectName());
        // A group of 3 downloads shows "已缓存3节课".
        viewHoder.tv_count.setText("已缓存" + group.size() + "节课");
        return view;
    }

    private class ViewHoder {
        private ImageView img_subject;
        private TextView tv_subject_name;
        private TextView tv_count;
    }
}
