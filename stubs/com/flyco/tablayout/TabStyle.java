// Stand-in for the unserved FlycoTabLayout: the colours and text size the tab layouts read from their tl_* attributes.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jp.mt.R;

class TabStyle {
    final int selectColor;
    final int unselectColor;
    final int indicatorColor;
    final float textSizePx;

    TabStyle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlycoTabLayout);
        selectColor = a.getColor(R.styleable.FlycoTabLayout_tl_textSelectColor, 0xff333333);
        unselectColor = a.getColor(R.styleable.FlycoTabLayout_tl_textUnselectColor, 0xff999999);
        indicatorColor = a.getColor(R.styleable.FlycoTabLayout_tl_indicator_color, 0xffff5000);
        textSizePx = a.getDimension(R.styleable.FlycoTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        a.recycle();
    }

    void apply(TextView title, boolean selected) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        title.setTextColor(selected ? selectColor : unselectColor);
    }
}
