// Stand-in for Tencent push's com.tencent.android.tpush.XGIOperateCallback (a plain stand-in, not the library).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
