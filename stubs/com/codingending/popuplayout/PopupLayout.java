// Stand-in for the unserved PopupLayout (app-modified copy): shows a view in a dialog at the centre or sliding up from the bottom.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class PopupLayout {
    public static final int POSITION_CENTER = Gravity.CENTER;
    public static final int POSITION_BOTTOM = Gravity.BOTTOM;

    public interface DismissListener {
        void onDismiss();
    }

    private final Dialog dialog;
    private final FrameLayout container;
    private final float density;
    private boolean useRadius = true;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private DismissListener dismissListener;

    private PopupLayout(Context context, View contentView) {
        density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        container.addView(contentView);
        dialog.setContentView(container);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public static PopupLayout init(Context context, View contentView) {
        return new PopupLayout(context, contentView);
    }

    public void show() {
        show(POSITION_BOTTOM);
    }

    public void show(int position) {
        boolean bottom = position == POSITION_BOTTOM;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(useRadius ? 8 * density : 0);
        container.setBackground(background);
        container.setClipToOutline(useRadius);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(position);
            window.setLayout(bottom ? ViewGroup.LayoutParams.MATCH_PARENT : width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        if (bottom) {
            Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slide.setDuration(250);
            container.startAnimation(slide);
        }
    }

    /** Width for POSITION_CENTER, in dp when dpMode is set, else in px. */
    public void setWidth(int width, boolean dpMode) {
        this.width = dpMode ? (int) (width * density) : width;
    }

    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
