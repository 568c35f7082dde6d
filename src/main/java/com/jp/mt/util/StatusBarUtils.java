package com.jp.mt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar over the content, with the title bar moved below it, and dark or light
 * status bar icons.
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent, pads titleBar (when given) by the status bar height and
     * picks dark icons when darkText is true.
     */
    public static void setStatusBar(Activity activity, View titleBar, boolean darkText) {
        initStatusBar(activity);
        setStatusBarMode(activity, darkText);
        if (titleBar != null) {
            setStatusBarPadding(activity, titleBar);
        }
    }

    public static void initStatusBar(Activity activity, View titleBar, boolean darkText) {
        setStatusBar(activity, titleBar, darkText);
    }

    public static void applyStatusBar(Activity activity, View titleBar, boolean darkText) {
        setStatusBar(activity, titleBar, darkText);
    }

    public static void setTitleBar(Activity activity, View titleBar, boolean darkText) {
        setStatusBar(activity, titleBar, darkText);
    }

    public static void applyTitleBar(Activity activity, View titleBar, boolean darkText) {
        setStatusBar(activity, titleBar, darkText);
    }

    public static void initTitleBar(Activity activity, View titleBar, boolean darkText) {
        setStatusBar(activity, titleBar, darkText);
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void initStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons when darkText is true, light ones otherwise.
     */
    public static void setStatusBarMode(Activity activity, boolean darkText) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Sets the status bar colour; alpha (0-255) darkens it.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb(255, red, green, blue));
    }

    public static void adjustStatusBar(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    public static void setFitStatusBar(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setStatusBarPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT < 21 || view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
