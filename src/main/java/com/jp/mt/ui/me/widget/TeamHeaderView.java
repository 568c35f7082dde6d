/*
 * Inflates a header layout holding two text views and offers one method that fills them with a
 * description and a count.
 */
package com.jp.mt.ui.me.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.R;

public class TeamHeaderView extends LinearLayout {

    private TextView tv_desc;
    private TextView tv_count;

    public TeamHeaderView(Context context) {
        super(context);
        initView();
    }

    /**
     * Every constructor ends here, so both text fields are set before a caller can reach setData.
     */
    private void initView() {
        // Inflating with no parent returns the layout's own root view, which addView below then
        // attaches as a child of this LinearLayout.
        View rootView = inflate(getContext(), R.layout.layout_team_header, null);
        tv_desc = (TextView) rootView.findViewById(R.id.tv_desc);
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);

        addView(rootView);
    }

    /**
     * Both strings are shown exactly as given, with no formatting.
     */
    public void setData(String des, String count) {
        this.tv_desc.setText(des);
        this.tv_count.setText(count);
    }

    public TeamHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TeamHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TeamHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
