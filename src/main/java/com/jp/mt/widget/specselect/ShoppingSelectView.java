package com.jp.mt.widget.specselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The spec picker of the template buy panel. Nothing feeds it spec groups, so it only keeps the
 * listener that a pick would be reported to.
 */
public class ShoppingSelectView extends LinearLayout {

    private SpecSelectListener listener;

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(SpecSelectListener listener) {
        this.listener = listener;
    }
}
