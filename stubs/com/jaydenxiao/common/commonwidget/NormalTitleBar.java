// Stand-in for the unserved AndroidFire common module: title bar with a back text, a centred title and an optional right text or icon.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jp.mt.R;

public class NormalTitleBar extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_bar_normal, this);
        tvTitle = (TextView) findViewById(R.id.common_ntb_title);
        tvRight = (TextView) findViewById(R.id.common_ntb_right_text);
        ivRight = (ImageView) findViewById(R.id.common_ntb_right_image);
    }

    public void setTitleText(String string) {
        tvTitle.setText(string);
    }

    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImagSrc(int res) {
        ivRight.setImageResource(res);
    }

    public void setRightImagVisibility(boolean visible) {
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRightImagListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
