// Stand-in for the unserved AndroidFire common module: debug logging that can be switched on or off.
package com.jaydenxiao.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";
    private static boolean enabled = true;

    public static void logInit(boolean isDebug) {
        enabled = isDebug;
    }

    public static void logd(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }
}
