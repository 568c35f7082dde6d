// Stand-in for the unserved Tencent TUIKit (not rebuilt): init only keeps the configs; it starts no IM SDK and opens no connection.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static TUIKitConfigs configs = new TUIKitConfigs();

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        TUIKit.configs = configs;
    }

    public static TUIKitConfigs getConfigs() {
        return configs;
    }
}
