/*
 * Lists finished downloads for the offline cache screen, one row per PolyvDownloadInfo showing
 * cover image, title, teacher and duration. Rows reuse convertView through a holder stored in the
 * view's tag. Edit mode and selection live on each item as isEdit and isCheck. The owning screen
 * flips those flags and refreshes the adapter, and getView only mirrors them.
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
 * 离线缓存-已下载课程adapter
 */
public class FinishDownLoadAdapter extends BaseAdapter {
    private List<PolyvDownloadInfo> mDatas;
    private Context context;

    public FinishDownLoadAdapter(List<PolyvDownloadInfo> mData, Context context) {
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
        // Both branches assign view and viewHoder. A fresh inflate stores its holder as the tag,
        // and a recycled row hands its holder back.
        View view = null;
        ViewHoder viewHoder = null;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            view = LayoutInflater.from(context).inflate(R.layout.item_finish_down_layout, null);
            viewHoder.img_check = view.findViewById(R.id.img_check);
            viewHoder.img_course = view.findViewById(R.id.img_course);
            viewHoder.tv_title = view.findViewById(R.id.tv_title);
            viewHoder.tv_teacher = view.findViewById(R.id.tv_teacher);
            viewHoder.tv_time = view.findViewById(R.id.tv_time);
            view.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
            view = convertView;
        }
        PolyvDownloadInfo info = mDatas.get(position);
        // 编辑状态显示选择框
        if (info.isEdit()) {
            viewHoder.img_check.setVisibility(View.VISIBLE);
            // The selected and unselected images differ. The image is set on every bind for the
            // same recycling reason.
            viewHoder.img_check.setImageResource(info.isCheck() ? R.drawable.img_xuanz_yx : R.drawable.img_xuanz_wx);
        } else {
            viewHoder.img_check.setVisibility(View.GONE);
        }
        // The cover is loaded from getPath through GlideUtil into the recycled ImageView.
        GlideUtil.GlideDisPlayImage(context, info.getPath(), viewHoder.img_course);
        viewHoder.tv_title.setText(info.getTitle());
        viewHoder.tv_teacher.setText(info.getTeachername());
        viewHoder.tv_time.setText(info.getVideoduration());
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHoder {
        private ImageView img_check;
        private ImageView img_course;
        private TextView tv_title;
        private TextView tv_teacher;
        private TextView tv_time;
    }
}
