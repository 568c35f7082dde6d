// Stand-in for the unserved AndroidFire common module: full-area tip that shows loading, error or empty and hides when finished.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jp.mt.R;

public class LoadingTip extends LinearLayout {
    private ProgressBar progress;
    private TextView tvTips;

    public enum LoadStatus {
        error, empty, loading, finish
    }

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        addView(progress);
        tvTips = new TextView(context);
        tvTips.setGravity(Gravity.CENTER);
        addView(tvTips);
        setVisibility(GONE);
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }

    public void setLoadingTip(LoadStatus loadStatus) {
        switch (loadStatus) {
            case loading:
                setVisibility(VISIBLE);
                progress.setVisibility(VISIBLE);
                tvTips.setText(R.string.common_tip_loading);
                break;
            case error:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                tvTips.setText(R.string.common_tip_error);
                break;
            case empty:
                setVisibility(VISIBLE);
                progress.setVisibility(GONE);
                tvTips.setText(R.string.common_tip_empty);
                break;
            case finish:
                setVisibility(GONE);
                break;
        }
    }
}
