package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nine-grid image view under the name the favorite and share rows use.
 */
public class MultiImageView extends GridImageView {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
