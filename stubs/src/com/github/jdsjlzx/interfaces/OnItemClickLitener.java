// Stand-in for LRecyclerView's com.github.jdsjlzx.interfaces.OnItemClickLitener (a plain stand-in, not the library).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
