// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (a plain stand-in, not the library):
// analytics is a service that is not rebuilt, so an event is only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }
}
