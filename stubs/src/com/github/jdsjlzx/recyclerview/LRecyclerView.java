// Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerView (a plain stand-in, not the
// library): a RecyclerView that asks for a refresh on setRefreshing(true) or a pull down at the top,
// and for the next page when scrolled to its last row.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        void onRefresh();

        /**
         * Only onRefresh and onBottom are ever called here; the library's view also calls
         * onScrollUp, onScrollDown and onScrolled as the list moves.
         */
        void onScrollUp();

        void onScrollDown();

        void onBottom();

        void onScrolled(int distanceX, int distanceY);
    }

    private LScrollListener lScrollListener;
    private boolean refreshing;
    private float downY = -1;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        if (newState != SCROLL_STATE_IDLE || lScrollListener == null || refreshing
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (getAdapter() != null && last >= getAdapter().getItemCount() - 1) {
            lScrollListener.onBottom();
        }
    }

    public void setLScrollListener(LScrollListener listener) {
        this.lScrollListener = listener;
    }

    // 下拉刷新的样式不绘制
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The resource is dropped here, while the library shows it as the arrow in its pull-down
     * refresh header.
     */
    public void setArrowImageView(int resId) {
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && lScrollListener != null) {
            lScrollListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    // 在顶部下拉松手后刷新
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && !refreshing && e.getY() - downY > getHeight() / 5f) {
                    setRefreshing(true);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }
}
