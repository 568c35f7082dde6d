// Stand-in for the unserved Tencent XG push (TPNS), not rebuilt: there is no push service, so registerPush always fails (onFail, no token) without any network; isNotificationOpened reads the system setting.
package com.tencent.android.tpush;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class XGPushManager {
    /** Error code reported by registerPush: the push service is not available in this build. */
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;

    public static boolean isNotificationOpened(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_SERVICE_UNAVAILABLE, "push service unavailable");
        }
    }
}
