package com.jp.mt.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.jp.mt.app.AppConstants;
import com.yuyh.library.imgsel.R;

import net.lemonsoft.lemonhello.b_2;
import net.lemonsoft.lemonhello.d_2;
import net.lemonsoft.lemonhello.h;
import net.lemonsoft.lemonhello.j.a_2;

public class AppUtils {
    public static void openWeChat(Context context){
        launchApp(context, "com.tencent.mm");
    }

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

    public static void showWeChatDialog(final Context context, String message){
        final d_2 dialog = new d_2();
        dialog.b("");
        dialog.d(AppConstants.requestCodeCrop);

        dialog.a(message);
        dialog.b(16);
        dialog.a(context.getResources().getColor(R.color.gray_font));
        dialog.a(new b_2[]{
                new b_2("取消", context.getResources().getColor(R.color.black), new a_2() {
                    @Override
                    public void onClick(final h dialogController, final d_2 dialog, final b_2 button) {
                        dialogController.a();
                    }
                })
        });

        dialog.a(new b_2[]{
                new b_2("前往微信", context.getResources().getColor(R.color.color_76), new a_2() {
                    @Override
                    public void onClick(final h dialogController, final d_2 dialog, final b_2 button) {
                        dialogController.a();
                        launchApp(context, "com.tencent.mm");
                    }
                })
        });

        dialog.a(context);
    }

    public static void copyToClipboard(Context context, String value){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("", value));
    }
}
