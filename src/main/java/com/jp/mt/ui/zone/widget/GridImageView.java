/*
 * Lays out a list of image addresses as a grid of square thumbnails, three to a row, with a fixed
 * gap scaled by screen density. setList stores the list and rebuilds every child from scratch.
 * Each cell loads its image through ImageLoaderUtils and reports a tap, by list index, to
 * whichever listener is set at the moment of the tap.
 */
package com.jp.mt.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

import java.util.List;

/**
 * Nine-grid of thumbnails: rows of three square cells over the view's width. A tap on a cell
 * reports the cell's index in the list.
 */
public class GridImageView extends LinearLayout {

    private static final int COLUMNS = 3;
    private static final int GAP_DP = 4;

    private List<String> imagesList;
    private OnItemClickListener mOnItemClickListener;
    private int pxGap;

    public GridImageView(Context context) {
        super(context);
        init();
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Converts the gap to pixels with rounding: at density 2.625, 4 × 2.625 = 10.5, and adding
        // 0.5 gives 11 px.
        pxGap = (int) (GAP_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setList(List<String> lists) {
        imagesList = lists;
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void initView() {
        // Old rows are dropped first, so a null or empty list leaves the view blank instead of
        // showing the previous images.
        removeAllViews();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < imagesList.size(); i++) {
            // Indexes 0, 3, 6 … open a new row. With five images, the rows hold 0-2 and 3-4, and
            // only the second row gets a top gap.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // The weight sum stays at three even in a short last row, so its one or two cells
                // do not stretch to fill the row.
                row.setWeightSum(COLUMNS);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = pxGap;
                }
                addView(row, rowParams);
            }
            // Zero width with weight one gives each cell a third of the space left after margins;
            // columns 1 and 2 also get a left gap.
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            if (i % COLUMNS > 0) {
                cellParams.leftMargin = pxGap;
            }
            row.addView(createImageView(i), cellParams);
        }
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new SquareImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        ImageLoaderUtils.display(getContext(), imageView, imagesList.get(position));
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A cell as tall as it is wide.
     */
    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec too, so each cell's height follows its
            // column width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
