// Stand-in for the unserved AndroidFire common module: application base that keeps the app context and tracks open screens.
package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApplication extends Application {
    private static BaseApplication baseApplication;
    /** Open screens, kept by addActivity and removeActivity. */
    protected List<AppCompatActivity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }

    /** Called by BaseActivity when a screen is created. */
    public abstract void addActivity(AppCompatActivity activity);

    /** Called by BaseActivity when a screen is destroyed. */
    public abstract void removeActivity(AppCompatActivity activity);
}
