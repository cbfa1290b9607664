// Stand-in for LRecyclerView's com.github.jdsjlzx.util.RecyclerViewStateUtils (a plain stand-in, not the
// library): reads and sets the footer state of an LRecyclerViewAdapter.
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

public class RecyclerViewStateUtils {

    // pageSize is taken as the callers pass it; the footer shows whatever the list's length
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) recyclerView.getAdapter();
        adapter.setFooterState(state, errorListener);
        if (state != LoadingFooter.State.Normal) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        setFooterViewState(null, recyclerView, 0, state, null);
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        return ((LRecyclerViewAdapter) recyclerView.getAdapter()).getFooterState();
    }
}
