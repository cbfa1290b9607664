// Stand-in for LRecyclerView's com.github.jdsjlzx.view.LoadingFooter (a plain stand-in, not the library):
// the list's footer line, one text per state.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A bare TextView that only swaps its text, where the library's footer is a layout that also shows
 * a loading spinner.
 */
public class LoadingFooter extends TextView {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setState(State state) {
        switch (state) {
            case Loading:
                setText("正在加载...");
                break;
            case TheEnd:
                setText("已经到底了");
                break;
            case NetWorkError:
                setText("网络不给力，点击重试");
                break;
            default:
                setText("");
                break;
        }
    }
}
