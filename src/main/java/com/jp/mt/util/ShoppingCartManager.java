/*
 * Does two separate jobs. addShoppingCart(DataAddCart) posts the goods as JSON under the logged-in
 * user's id and shows the server's reply in a toast. On success it also stores the returned counts
 * in the application and broadcasts messageCountChangeAction through the RxManager.
 * startAddAnimation, which the three ImageView overloads reach, overlays a copy of the product
 * image in the activity's content frame, then shrinks it while moving it toward the cart button's
 * centre.
 */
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
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.goods.bean.DataAddCart;
import com.jp.mt.ui.main.bean.MessageCount;

/**
 * Adds goods to the user's cart, keeping the application's cart count and the badges in step, and
 * runs the "fly to cart" animation: a copy of the tapped product image moves onto the cart button.
 */
public class ShoppingCartManager {

    private Context context;
    private AppApplication application;
    private RxManager rxManager;

    public ShoppingCartManager(Context context, AppApplication application, RxManager rxManager) {
        this.context = context;
        this.application = application;
        this.rxManager = rxManager;
    }

    /**
     * Sends the goods to the cart and shows the server's answer. The reply's cart count goes to
     * the application and messageCountChangeAction tells the badges.
     */
    public void addShoppingCart(DataAddCart cartInfo) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // The application must hold a logged-in user; the id is sent as text.
        params.put("userId", application.getUserInfo().getUserId() + "");
        params.put("cartInfo", JsonUtils.toJson(cartInfo));
        HttpClient.getInstance(context).post(context, "AddShoppingCart", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int tag) {
                BaseResult<MessageCount> result = (BaseResult<MessageCount>) JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<MessageCount>>() {
                        }.getType());
                // The server's description appears in a toast for every parsed reply, so the user
                // sees failure reasons as well as success text.
                Toast.makeText(context, result.getResultDesc(), Toast.LENGTH_SHORT).show();
                // A code of 1 or more counts as success; only then are the counts replaced and the
                // badges told to refresh.
                if (result.getResultCode() >= 1) {
                    application.setMessageCount(result.getData());
                    rxManager.post(AppConstants.messageCountChangeAction, "");
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, Throwable error) {
                // A failure only shows a toast; the stored count stays as it was.
                Toast.makeText(context, "数据加载错误！", Toast.LENGTH_SHORT).show();
            }
        });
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
        // Without both views and an Activity context, there is no content frame to draw in, so
        // nothing happens.
        if (start == null || cartButton == null || !(context instanceof Activity)) {
            return;
        }
        final ViewGroup root = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        // All three positions are taken in window coordinates; subtracting the root's position
        // turns the start point into the copy's x and y inside the content frame.
        root.getLocationInWindow(rootLoc);
        start.getLocationInWindow(startLoc);
        cartButton.getLocationInWindow(endLoc);

        final ImageView copy = new ImageView(context);
        copy.setImageDrawable(start.getDrawable());
        // The content frame is a FrameLayout, so the copy gets frame layout params matching the
        // original's exact size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(start.getWidth(), start.getHeight());
        copy.setLayoutParams(params);
        copy.setX(startLoc[0] - rootLoc[0]);
        copy.setY(startLoc[1] - rootLoc[1]);
        root.addView(copy);

        // The offsets run from centre to centre. For example, a 200 × 200 image at (100, 500) and
        // a 100 × 100 button at (900, 1700) give dx = 900 + 50 − 100 − 100 = 750 and dy = 1700 +
        // 50 − 500 − 100 = 1150.
        float dx = endLoc[0] + cartButton.getWidth() / 2f - startLoc[0] - start.getWidth() / 2f;
        float dy = endLoc[1] + cartButton.getHeight() / 2f - startLoc[1] - start.getHeight() / 2f;
        // Passing true makes both animations share one interpolator, so shrinking and moving stay
        // in step.
        AnimationSet set = new AnimationSet(true);
        // Shrinks the copy to a tenth of its size around its own centre over the 600 ms move.
        set.addAnimation(new ScaleAnimation(1f, 0.1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new TranslateAnimation(0, dx, 0, dy));
        set.setDuration(600);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to run after the current drawing pass, because removing a view
                // from inside its own animation-end callback can disturb the parent while it is
                // drawing.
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
