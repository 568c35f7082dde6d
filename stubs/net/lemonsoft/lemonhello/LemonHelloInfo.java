// Stand-in for the unserved LemonHello4Android: a dialog's title, content, icon, width and buttons; show() puts it on screen.
package net.lemonsoft.lemonhello;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LemonHelloInfo {
    private String title;
    private String content;
    private int titleColor = Color.BLACK;
    private int contentColor = Color.DKGRAY;
    private int contentFontSize = 13;
    private int width = 260;
    private Bitmap icon;
    private final List<LemonHelloAction> actions = new ArrayList<>();

    public LemonHelloInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public LemonHelloInfo setContent(String content) {
        this.content = content;
        return this;
    }

    LemonHelloInfo setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public LemonHelloInfo setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    /** Size in sp. */
    public LemonHelloInfo setContentFontSize(int contentFontSize) {
        this.contentFontSize = contentFontSize;
        return this;
    }

    /** Width in dp; 0 or less keeps the default width. */
    public LemonHelloInfo setWidth(int width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    public LemonHelloInfo setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public LemonHelloInfo addAction(LemonHelloAction... actions) {
        this.actions.addAll(Arrays.asList(actions));
        return this;
    }

    public void show(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LemonHelloView helloView = new LemonHelloView(dialog);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);
        root.setPadding(0, pad, 0, 0);

        if (icon != null) {
            ImageView iv = new ImageView(context);
            iv.setImageBitmap(icon);
            root.addView(iv, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        }
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(pad, 0, pad, pad / 2);
            root.addView(tvTitle);
        }
        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        tvContent.setTextColor(contentColor);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentFontSize);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(pad, 0, pad, pad);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < actions.size(); i++) {
            final LemonHelloAction action = actions.get(i);
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.LTGRAY);
                bar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setText(action.getTitle());
            button.setTextColor(action.getTitleColor());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action.getDelegate() != null) {
                        action.getDelegate().onClick(helloView, LemonHelloInfo.this, action);
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        }
        if (!actions.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (width * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
