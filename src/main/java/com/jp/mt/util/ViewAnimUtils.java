/*
 * Fades a view over a caller-given number of milliseconds at once, and builds 300 ms vertical
 * slides, measured in the panel's own height, for the caller to start.
 */
package com.jp.mt.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Fades for the dim background and slides for the bottom panel.
 */
public class ViewAnimUtils {

    public static void showView(View view, int duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * The fade is not held at its end, so the view is drawn fully opaque again afterwards unless
     * the caller hides it.
     */
    public static void hideView(View view, int duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Slides a panel up from below its place.
     */
    public static Animation createShowAnimation(Animation.AnimationListener listener) {
        // A from-Y of 1f is one own height, so a 400 px panel starts 400 px below its place and
        // rises to 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * Slides a panel down out of its place.
     */
    public static Animation createHideAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(300);
        return animation;
    }
}
