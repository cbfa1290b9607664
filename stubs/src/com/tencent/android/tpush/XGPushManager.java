// Stand-in for Tencent push's com.tencent.android.tpush.XGPushManager (a plain stand-in, not the library):
// the push service is not rebuilt; registerPush hands the callback a device token derived from the
// device's ANDROID_ID and the app's package, on the main thread.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class XGPushManager {

    /**
     * The account argument is ignored here, while the push service binds the registration to that
     * account.
     */
    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String pkg = context.getPackageName();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (androidId == null) {
                callback.onFail(null, -1, "无法获取设备标识");
            } else {
                String token = UUID.nameUUIDFromBytes((pkg + androidId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                callback.onSuccess(token, 0);
            }
        });
    }
}
