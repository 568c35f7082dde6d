/*
 * Stores small integer settings in the app-private preferences file named "SP", with typed helpers
 * for the share notice value and the share mode. Every getter returns 0 when its key has never
 * been written.
 */
package com.jp.mt.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static String PYQ_NOTICE_KEY = "SHARE_PYQ_NOTICE";
    public static String MODE_KEY = "SHARE_MODE";

    public static void putInt(String key, int value, Context context){
        SharedPreferences sp = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit writes synchronously, so the calling thread waits until the value is stored.
        editor.commit();
    }

    public static void savePyqNotice(Context context, int value){
        putInt(PYQ_NOTICE_KEY, value, context);
    }

    public static int getPyqNotice(Context context){
        return getInt2(PYQ_NOTICE_KEY, context);
    }

    public static int getInt2(String key, Context context){
        SharedPreferences sp = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        int i = sp.getInt(key, 0);
        return i;
    }

    public static void saveMode(Context context, int value){
        putInt(MODE_KEY, value, context);
    }

    public static int getMode(Context context){
        return getInt2(MODE_KEY, context);
    }
}
