// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter (a plain stand-in, not
// the library): wraps the app's adapter, adds the footer row and passes item clicks on.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickLitener;
import com.github.jdsjlzx.view.LoadingFooter;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private LoadingFooter.State footerState = LoadingFooter.State.Normal;
    private View.OnClickListener footerClick;
    private OnItemClickLitener onItemClickLitener;

    public LRecyclerViewAdapter(Context context, RecyclerView.Adapter innerAdapter) {
        this.inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.onItemClickLitener = listener;
    }

    public LoadingFooter.State getFooterState() {
        return footerState;
    }

    public void setFooterState(LoadingFooter.State state, View.OnClickListener click) {
        this.footerState = state;
        this.footerClick = click;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return footerState != LoadingFooter.State.Normal;
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(new LoadingFooter(parent.getContext())) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position >= inner.getItemCount()) {
            ((LoadingFooter) holder.itemView).setState(footerState);
            holder.itemView.setOnClickListener(footerState == LoadingFooter.State.NetWorkError ? footerClick : null);
            return;
        }
        inner.onBindViewHolder(holder, position);
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickLitener.onItemClick(v, holder.getLayoutPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                onItemClickLitener.onItemLongClick(v, holder.getLayoutPosition());
                return true;
            });
        }
    }
}
