/*
 * Holds the items for a RecyclerView adapter: subclasses create and bind the holders, the item
 * count follows the list, and each change method redraws the whole list.
 */
package com.garlaria.cloudschool.view.LRecyleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * LRecyclerView 列表的数据适配器基类，子类只需创建和绑定 ViewHolder
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the adapter's own list, so a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Clearing before adding lets a caller pass a collection holding the new items to replace the
     * old ones.
     */
    public void setDataList(Collection<T> list) {
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
