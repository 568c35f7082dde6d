// Stand-in for the unserved IRecyclerView: list footer showing loading, error or end-of-list.
package com.aspsine.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jp.mt.R;

public class LoadMoreFooterView extends FrameLayout {
    private Status mStatus;
    private final LinearLayout mContent;
    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mContent = new LinearLayout(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mContent.addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setPadding(padding, 0, 0, 0);
        mContent.addView(mTextView);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
        switch (status) {
            case GONE:
                mContent.setVisibility(GONE);
                break;
            case LOADING:
                mContent.setVisibility(VISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText(R.string.irv_loading_more);
                break;
            // Only the error text is shown; IRecyclerView's footer makes its error view tappable
            // and calls a retry listener on tap, and this stub has no way to register one.
            case ERROR:
                mContent.setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTextView.setText(R.string.irv_load_error);
                break;
            case THE_END:
                mContent.setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
                mTextView.setText(R.string.irv_the_end);
                break;
        }
    }
}
