/*
 * Feeds an ExpandableListView with viewing history. Each WatchListParent is a group row showing
 * its date and total watch time. Its getList() entries are the child rows, showing title, start
 * clock time and time watched. The adapter reads the caller's list directly, so changes made to it
 * appear after notifyDataSetChanged. Ids are plain positions that change whenever items move,
 * which is why hasStableIds reports false.
 */
package com.garlaria.cloudschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garlaria.cloudschool.R;
import com.garlaria.cloudschool.entity.WatchListParent;
import com.garlaria.cloudschool.entity.WatchVideoEntry;
import com.garlaria.cloudschool.util.Utils;

import java.util.List;

/**
 * 上报学情-按日期分组的观看记录
 */
public class EpvWatchListAdapter extends BaseExpandableListAdapter {
    private List<WatchListParent> list;
    private Context context;

    public EpvWatchListAdapter(List<WatchListParent> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so no text from an
        // earlier row can carry over.
        View groupview = LayoutInflater.from(context).inflate(R.layout.item_watch_parent_layout, null);
        TextView tvDate = groupview.findViewById(R.id.tv_date);
        TextView tvAllTime = groupview.findViewById(R.id.tv_all_time);
        tvDate.setText(list.get(groupPosition).getDate());
        // Utils.secondToTime turns the group's total seconds into display text, which is then
        // prefixed with "共".
        tvAllTime.setText("共" + Utils.secondToTime(list.get(groupPosition).getAllTime()));
        return groupview;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_watch_child_layout, null);
        TextView tvTitle = childView.findViewById(R.id.tv_title);
        TextView tvStartTime = childView.findViewById(R.id.tv_start_time);
        TextView tvWatchTime = childView.findViewById(R.id.tv_watch_time);
        WatchVideoEntry entry = list.get(groupPosition).getList().get(childPosition);
        tvTitle.setText(entry.getTitle());
        // Keeps only the part after the first space, e.g. "day 09:30" shows "09:30". With no
        // space, indexOf gives -1, the start index becomes 0, and the whole string is shown.
        tvStartTime.setText(entry.getStartTime().substring(entry.getStartTime().indexOf(" ") + 1));
        tvWatchTime.setText(Utils.secondToTime(entry.getWatchTime()));
        return childView;
    }

    /**
     * Children are reported as not selectable, so the list treats child rows as disabled and
     * delivers no click for them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
