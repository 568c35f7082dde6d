package com.jp.mt.service;

import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.bean.ShareImage;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

/**
 * Downloads the original files of a list of ShareImage one after the other into a folder and
 * reports each file, numbered from 1, on the main thread.
 */
public class DownloadQueue {

    public interface ProgressListener {
        /**
         * index runs from 1 to count; index == count marks the last file.
         * localPath is null when that file could not be downloaded.
         */
        void onDownLoad(int index, int count, String localPath);
    }

    private final String rootDir;
    private final List<ShareImage> items;
    private final ProgressListener listener;
    private int next = 0;

    /**
     * An empty or null rootDir saves videos to the video folder and other files to the image
     * folder.
     */
    public DownloadQueue(String rootDir, List<ShareImage> items, ProgressListener listener) {
        this.rootDir = rootDir;
        this.items = items;
        this.listener = listener;
    }

    public void start() {
        downloadNext();
    }

    private void downloadNext() {
        if (items == null || next >= items.size()) {
            return;
        }
        String url = items.get(next).getOriginal_path();
        FileDownloader.getImpl().create(url)
                .setPath(localPath(url), false)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        done(task.getTargetFilePath());
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        done(null);
                    }
                })
                .start();
    }

    private void done(String path) {
        next++;
        listener.onDownLoad(next, items.size(), path);
        downloadNext();
    }

    private String localPath(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        String dir = rootDir;
        if (dir == null || dir.equals("")) {
            dir = name.toLowerCase().endsWith(".mp4") ? AppConstants.videoDir : AppConstants.imageDir;
        }
        if (!dir.endsWith("/")) {
            dir = dir + "/";
        }
        return dir + name;
    }
}
