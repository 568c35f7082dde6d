/*
 * Catches uncaught throwables, writes a report with the Android release, device model, message and
 * stack frames to a timestamped file in the app temp directory, then hands the throwable to the
 * previous default handler. The previous handler is captured when create runs, so create must be
 * called before this handler is installed. The context passed to create is not used.
 */
package com.jp.mt.app;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * handleException logs every non-null throwable, and the previously installed handler then runs
 * for every throwable.
 */
public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {

    /**
     * Needed because the class extends Exception, which is Serializable.
     */
    private static final long  serialVersionUID = 1L;

    /**
     * Captured at construction; may be null if no default handler was set.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(){
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * uncaughtException ignores the returned value.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 组装错误信息
        String errorReport = buildErrorReport(ex);
        // Error 等非 Exception 的异常包装后再写入
        writeErrorLog(new Exception(errorReport, ex));
        return true;
    }

    /**
     * 方法描述：写错误日志到sd卡缓存
     */
    public void writeErrorLog(Exception e) {
        // The name uses the yyyy-MM-dd_HHmmss timestamp, so it has one-second resolution.
        String fileName = "errorlog" + getTimestamp() + ".txt";
        String filePath = "";
        FileWriter fw = null;
        PrintWriter pw = null;
        try {
            // Only a mounted external store gives a path; otherwise filePath stays empty and
            // nothing is written.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(AppConstants.rootDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                String temp = AppConstants.tempDir;
                File path = new File(temp);
                if (!path.exists()) {
                    path.mkdir();
                }
                // mkdir creates only the last level, so a second check with mkdirs also creates
                // any missing parents.
                path = new File(temp);
                if (!path.exists()) {
                    path.mkdirs();
                }
                filePath = temp + fileName;
            }
            if (filePath == "") {
                return;
            }

            File file = new File(filePath);
            // 不存在创建
            if (!file.exists()) {
                file.createNewFile();
            } else {// 否则删除后创建
                // An existing file with the same name is removed first, so two crashes within the
                // same second keep only the later report.
                file.delete();
                file.createNewFile();
            }

            fw = new FileWriter(file, true);

            pw = new PrintWriter(fw);

            // The wrapper's trace prints its message, which is the whole report, then the original
            // throwable as its cause.
            e.printStackTrace(pw);
            pw.close();
            fw.close();
        } catch (Exception ex) {
            // Write failures are printed, not thrown, so the previous handler still runs
            // afterwards.
            ex.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        if (defaultHandler != null) {
            // The previous handler still gets the same thread and throwable after the log is
            // written.
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public static CrashHandler create(Context context) {
        return new CrashHandler();
    }

    private String buildErrorReport(Throwable ex) {

        StringBuffer sb = new StringBuffer();

        sb.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")" + "\n");
        sb.append("Exception: " + ex.getMessage() + "\n");

        StackTraceElement[] elements = ex.getStackTrace();
        // One line per stack frame, top frame first.
        for (int i = 0; i < elements.length; i++) {
            sb.append(elements[i].toString() + "\n");
        }

        return sb.toString();
    }

    public String getTimestamp()   {
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        String tsStr = "";
        // Uses the default locale and time zone; a new formatter is built on each call.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");
        tsStr = dateFormat.format(ts);
        return tsStr;
    }
}
