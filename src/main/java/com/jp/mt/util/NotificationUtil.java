/*
 * Shows, updates and removes an ongoing download-progress notification under a caller's id. The
 * constructor registers the channel. showNotification must run first, since it creates the
 * builder. updateProgress reuses that builder under the same id, and cancelNotification removes
 * the notification.
 */
package com.jp.mt.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The progress notification shown while the app update downloads.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "download";

    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public NotificationUtil(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 on, a notification is not shown without a registered channel; low
            // importance keeps the frequent progress updates silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "download", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showNotification(Context context, int id) {
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(id, builder.build());
    }

    public void updateProgress(int id, int percent) {
        if (builder == null) {
            return;
        }
        // The bar's maximum is 100, so percent is read on a 0–100 scale: 45 shows a bar 45% full
        // with the text "45%".
        builder.setProgress(100, percent, false).setContentText(percent + "%");
        manager.notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        manager.cancel(id);
    }
}
