package com.jp.mt.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.ShopTestCase;

import java.util.ArrayList;
import java.util.List;

/** Finding and tapping what the user sees on the goods screens. */
public abstract class GoodsTestCase extends ShopTestCase {

    /** The shown text views under v whose text is text. */
    static List<TextView> texts(View v, String text) {
        List<TextView> found = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }

    static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    /** Taps the view showing text, or the nearest parent that takes taps. */
    static void tap(View root, String text) {
        View v = texts(root, text).get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
