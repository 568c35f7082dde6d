package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nine-grid image view under the name TempletBackActivity uses.
 */
public class MultiImageView2 extends GridImageView {

    public MultiImageView2(Context context) {
        super(context);
    }

    public MultiImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
