package com.jp.mt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jp.mt.ui.template.bean.ShareImage;

import java.util.List;

/**
 * Bound service that downloads share images and videos for the screens that bind to it.
 */
public class MainService extends Service {

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public MainService getService() {
            return MainService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Downloads items one after the other into rootDir; the listener hears of each file.
     */
    public void downloadImages(String rootDir, List<ShareImage> items, DownloadQueue.ProgressListener listener) {
        new DownloadQueue(rootDir, items, listener).start();
    }

    public void start(String rootDir, List<ShareImage> items, DownloadQueue.ProgressListener listener) {
        downloadImages(rootDir, items, listener);
    }
}
