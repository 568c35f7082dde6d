/*
 * Layout and app-info helpers. They choose a TabLayout mode by comparing the measured tab widths
 * with the screen width, find an Activity's content root, read dimensions in pixels, and read this
 * app's PackageInfo.
 */
package com.jp.mt.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.DimenRes;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jp.mt.app.AppApplication;

public class LayoutUtils {
    // 所有子View测量宽度之和
    private static int getTabsWidth(TabLayout tabLayout) {
        View view = null;
        int width = 0;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            view = tabLayout.getChildAt(i);
            // measure(0, 0) passes an UNSPECIFIED spec, so each child reports its natural width
            // regardless of its parent.
            view.measure(0, 0);
            width += view.getMeasuredWidth();
        }
        return width;
    }

    public static void adjustTabMode(TabLayout tabLayout){
        // Fixed mode when the summed widths fit within the screen width, scrollable when they
        // exceed it; for example, 900 px of tabs on a 1080 px screen stays fixed.
        if(getTabsWidth(tabLayout) <= getScreenWidth()){//如果TAB宽度不够，就TabMode固定
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        // Width in pixels, read from the application context's display metrics.
        return dm.widthPixels;
    }

    public static View getContentView(Activity context) {
        ViewGroup content = (ViewGroup) context.findViewById(android.R.id.content);
        // android.R.id.content holds the view set by setContentView as its first child; this
        // returns null if nothing has been set.
        View contentView = content.getChildAt(0);// 真正内容的View
        return contentView;
    }

    public static int getDimen(@DimenRes int id){
        // getDimensionPixelSize converts the dimension to a whole number of pixels.
        return AppApplication.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo stands in when the lookup fails, so callers get default fields,
            // such as a null versionName, instead of an exception.
            packInfo = new PackageInfo();
        }
        return packInfo;
    }
}
