/*
 * Sets up app-wide services once at startup and holds shared session state for the whole app.
 * onCreate installs a crash handler, sets the static instance and fills the fields that later init
 * steps read, then starts the database helper, X5 web engine, typeface and file downloader.
 * Activities report themselves through addActivity and removeActivity so finishAllActivities can
 * close them together. The IM UI kit is set up only when initTUIKit is called.
 */
package com.jp.mt.app;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jp.mt.api.ChannelUtils;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.ui.main.activity.LoginActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.main.bean.AppVersionResult;
import com.jp.mt.ui.main.bean.MessageCount;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Title: app的application<br>
 */

public class AppApplication extends BaseApplication {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppApplication instance;
    public int              startedActivityCount = 0;
    /**
     * Replaced by setUserInfo; until then it holds the emptied user made in onCreate, so
     * getUserInfo is non-null after startup.
     */
    private UserInfo userInfo;
    private AppVersionResult appVersionResult;
    private MessageCount messageCount;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // crash handler
        CrashHandler crashHandler = CrashHandler.create(getApplicationContext());
        // The handler must be created before this call, because its constructor captures the
        // default handler already installed and chains to it.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // Must be assigned before initTypeface, which reads assets through instance, and before
        // DatabaseHelper is given it.
        instance = this;
        userInfo = new UserInfo();
        userInfo.emptyUser();
        appVersionResult = new AppVersionResult();
        LogUtils.logInit(false);
        // Only the constructor's work is wanted here; the new object is not kept.
        new DatabaseHelper(instance);
        initX5Environment();
        initTypeface();
        initFileDownloader();
    }

    //初始化下载
    private void initFileDownloader() {
        // Connect and read timeouts are 15_000 ms, i.e. 15 seconds each; commit applies the
        // configuration.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }
    //初始化字体
    private void initTypeface() {
        // Loaded into the public typeface field so it can be reused instead of being read from
        // assets again.
        typeface = Typeface.createFromAsset(instance.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }
    public Typeface typeface;

    // 初始化腾讯X5内核
    private void initX5Environment() {
        // 预加载x5内核
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    public void setUserInfo(UserInfo u) {
        this.userInfo = u;
    }

    /**
     * Title: removeActivity<br>
     * Description: 添加、移除activity, 主要针对 finish all activities 的需求<br>
     */
    @Override
    public void removeActivity(AppCompatActivity activity) {
        // Main, login and splash screens are never tracked, so finishAllActivities leaves them
        // open.
        if (activity.getClass() != MainActivity.class && activity.getClass() != LoginActivity.class && activity.getClass() != SplashActivity.class) {
            if (activityList != null) {
                activityList.remove(activity);
            }
        }
    }

    @Override
    public void addActivity(AppCompatActivity activity) {
        // Same exclusion as removeActivity, so the two calls stay symmetric for tracked
        // activities.
        if (activity.getClass() != MainActivity.class && activity.getClass() != LoginActivity.class && activity.getClass() != SplashActivity.class) {
            if (activityList != null) {
                activityList.add(activity);
            }
        }
    }

    /**
     * Title: finishAllActivities<br>
     * Description: finish all activities<br>
     */
    public void finishAllActivities() {
        try {
            // Each tracked activity is finished first, then the list is cleared so finished
            // activities are not kept.
            for (AppCompatActivity activity : activityList) {
                activity.finish();
            }
            if (activityList != null) {
                activityList.clear();
            }
        } catch (Exception ex) {
            // Errors are only printed, so callers never see a failure from this method.
            ex.printStackTrace();
        }
    }

    //---------------------------
    // getter and setter
    //---------------------------
    public AppVersionResult getAppVersionResult() {
        return appVersionResult;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAppVersionResult(AppVersionResult appVersionResult) {
        this.appVersionResult = appVersionResult;
    }

    public void setMessageCount(MessageCount messageCount) {
        this.messageCount = messageCount;
    }

    public MessageCount getMessageCount() {
        return messageCount;
    }

    /**
     * 初始化腾讯IM UI套件
     */
    public void initTUIKit() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The same app id from ChannelUtils is used for the SDK config and for TUIKit.init.
        configs.setSdkConfig(new TIMSdkConfig(ChannelUtils.imSdkAppId));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        TUIKit.init(this, ChannelUtils.imSdkAppId, configs);
    }
}
