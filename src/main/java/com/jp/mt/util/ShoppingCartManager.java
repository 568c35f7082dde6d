package com.jp.mt.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.app.AppApplication;

/**
 * The "fly to cart" animation: a copy of the tapped product image moves onto the cart button.
 */
public class ShoppingCartManager {

    private Context context;

    public ShoppingCartManager(Context context, AppApplication application, RxManager rxManager) {
        this.context = context;
    }

    public void addShoppingCart(ImageView start, View cartButton, int position) {
        startAddAnimation(start, cartButton, position);
    }

    public void addToShoppingCart(ImageView start, View cartButton, int position) {
        startAddAnimation(start, cartButton, position);
    }

    public void addToCart(ImageView start, View cartButton, int color) {
        startAddAnimation(start, cartButton, color);
    }

    /**
     * Runs the animation in the activity's content frame; the copy is removed when it ends.
     */
    public void startAddAnimation(ImageView start, View cartButton, int tag) {
        if (start == null || cartButton == null || !(context instanceof Activity)) {
            return;
        }
        final ViewGroup root = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        root.getLocationInWindow(rootLoc);
        start.getLocationInWindow(startLoc);
        cartButton.getLocationInWindow(endLoc);

        final ImageView copy = new ImageView(context);
        copy.setImageDrawable(start.getDrawable());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(start.getWidth(), start.getHeight());
        copy.setLayoutParams(params);
        copy.setX(startLoc[0] - rootLoc[0]);
        copy.setY(startLoc[1] - rootLoc[1]);
        root.addView(copy);

        float dx = endLoc[0] + cartButton.getWidth() / 2f - startLoc[0] - start.getWidth() / 2f;
        float dy = endLoc[1] + cartButton.getHeight() / 2f - startLoc[1] - start.getHeight() / 2f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new TranslateAnimation(0, dx, 0, dy));
        set.setDuration(600);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(copy);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        copy.startAnimation(set);
    }
}
