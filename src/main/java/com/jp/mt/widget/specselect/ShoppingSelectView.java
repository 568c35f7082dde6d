package com.jp.mt.widget.specselect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.goods.bean.ProductSku;

import java.util.List;

/**
 * The spec picker of the template buy panel. Its one group, "选择规格一", offers each SKU's title;
 * a tap marks the choice and reports it to the listener.
 */
public class ShoppingSelectView extends LinearLayout {

    private static final String TYPE = "选择规格一";
    private SpecSelectListener listener;

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(SpecSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the product's SKUs as the choices of the group, none chosen yet.
     */
    public void setData(List<ProductSku> skus) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(TYPE);
        addView(title);
        // the chosen value reads orange, the others dark
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.font_orange), Color.parseColor("#333333")});
        for (int i = 0; i < skus.size(); i++) {
            final int position = i;
            final TextView value = new TextView(getContext());
            value.setText(skus.get(i).getTitle());
            value.setPadding(24, 12, 24, 12);
            value.setTextColor(colors);
            value.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 1; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(getChildAt(j) == v);
                    }
                    if (listener != null) {
                        listener.onSelected(TYPE, value.getText().toString(), position);
                    }
                }
            });
            addView(value);
        }
    }
}
