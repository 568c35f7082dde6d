/*
 * Helpers for handing the user off to WeChat and for copying text. showWeChatDialog builds a
 * LemonHello dialog whose confirm action goes through launchApp, which does nothing when the
 * package name is null or empty or the package has no launch intent.
 */
package com.jp.mt.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jp.mt.app.AppConstants;
import com.jp.mt.R;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class AppUtils {
    public static void openWeChat(Context context){
        launchApp(context, "com.tencent.mm");
    }

    /**
     * Returns quietly for a null or empty package name, so callers need not check first.
     */
    public static void launchApp(Context context, String packageName) {
        if ((packageName == null) || packageName.equals("")) {
            return;
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // no launch intent when the app is not installed
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows the message as the dialog body in gray 16-point text under an empty title, with the
     * dialog width taken from AppConstants.requestCodeCrop.
     */
    public static void showWeChatDialog(final Context context, String message){
        final LemonHelloInfo dialog = new LemonHelloInfo();
        dialog.setTitle("");
        dialog.setWidth(AppConstants.requestCodeCrop);

        dialog.setContent(message);
        dialog.setContentFontSize(16);
        dialog.setContentColor(context.getResources().getColor(R.color.gray_font));
        // Actions appear in the order they are added; this first one only hides the dialog.
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", context.getResources().getColor(R.color.black), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(final LemonHelloView dialogController, final LemonHelloInfo dialog, final LemonHelloAction button) {
                        dialogController.hide();
                    }
                })
        });

        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("前往微信", context.getResources().getColor(R.color.color_76), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(final LemonHelloView dialogController, final LemonHelloInfo dialog, final LemonHelloAction button) {
                        // Hides the dialog first, then opens WeChat through launchApp, which does
                        // nothing if no launch intent exists.
                        dialogController.hide();
                        launchApp(context, "com.tencent.mm");
                    }
                })
        });

        dialog.show(context);
    }

    public static void copyToClipboard(Context context, String value){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with value as plain text under an empty label.
        cmb.setPrimaryClip(ClipData.newPlainText("", value));
    }
}
