// Stand-in for the unserved IRecyclerView: RecyclerView with pull-to-refresh, header rows and a load-more footer.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class IRecyclerView extends RecyclerView {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_FIRST = Integer.MIN_VALUE + 1;

    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final LoadMoreFooterView mLoadMoreFooterView;
    private WrapperAdapter mWrapperAdapter;

    /** Pull needed to start a refresh, and height of the indicator while refreshing. */
    private final int mRefreshHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBasePaddingTop;
    /** Space opened above the rows for the indicator. */
    private int mIndicatorHeight;
    private float mPullStartY = -1;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (56 * density);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setColor(0xff999999);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBasePaddingTop = getPaddingTop();
        setClipToPadding(false);
        mLoadMoreFooterView = new LoadMoreFooterView(context);
        mLoadMoreFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.mLoadMoreEnabled = enabled;
    }

    /** Shows or hides the refreshing indicator above the rows. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        setIndicatorHeight(refreshing ? mRefreshHeight : 0);
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        mLoadMoreFooterView.setStatus(status);
    }

    public LoadMoreFooterView.Status getStatus() {
        return mLoadMoreFooterView.getStatus();
    }

    public void addHeaderView(View headerView) {
        if (headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(headerView);
        if (mWrapperAdapter != null) {
            mWrapperAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    /** Number of header rows shown before the adapter's rows. */
    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(mWrapperAdapter);
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mRefreshing || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        View last = getChildAt(getChildCount() - 1);
        if (last != null && getChildAdapterPosition(last) == itemCount - 1 && itemCount > getChildCount()) {
            mOnLoadMoreListener.onLoadMore(mLoadMoreFooterView);
        }
    }

    /**
     * The pull is shown here as padding opened above the rows, with a line of text drawn in it.
     * IRecyclerView itself shows the pull in a refresh header view placed in its first row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mOnRefreshListener != null && !mRefreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mPullStartY = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mPullStartY < 0 && !canScrollVertically(-1)) {
                        mPullStartY = e.getY();
                    }
                    if (mPullStartY >= 0) {
                        int pulled = (int) ((e.getY() - mPullStartY) / 2);
                        if (pulled > 0) {
                            setIndicatorHeight(Math.min(pulled, mRefreshHeight * 2));
                            return true;
                        }
                        if (pulled < 0) {
                            setIndicatorHeight(0);
                            mPullStartY = -1;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean release = mIndicatorHeight >= mRefreshHeight;
                    mPullStartY = -1;
                    if (release) {
                        setRefreshing(true);
                        mOnRefreshListener.onRefresh();
                    } else {
                        setIndicatorHeight(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private void setIndicatorHeight(int height) {
        if (height != mIndicatorHeight) {
            mIndicatorHeight = height;
            setPadding(getPaddingLeft(), mBasePaddingTop + height, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mIndicatorHeight > 0) {
            int text = mRefreshing ? R.string.irv_refreshing
                    : mIndicatorHeight >= mRefreshHeight ? R.string.irv_release_to_refresh : R.string.irv_pull_to_refresh;
            float y = mBasePaddingTop + mIndicatorHeight / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
            c.drawText(getResources().getString(text), getWidth() / 2f, y, mTextPaint);
        }
    }

    /** Puts the header views before and the load-more footer after the rows of the given adapter. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }
        };

        WrapperAdapter(Adapter adapter) {
            this.mAdapter = adapter;
        }

        @Override
        public int getItemCount() {
            // Each header view gets its own row here, and one footer row follows the adapter's
            // rows. IRecyclerView itself wraps the adapter in four fixed rows: a refresh header,
            // one container holding all header views, a footer container and the load-more footer.
            // So positions here shift by the number of header views, not by a fixed offset.
            return getHeaderCount() + mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < getHeaderCount()) {
                return TYPE_HEADER_FIRST + position;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - getHeaderCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(mLoadMoreFooterView);
            }
            if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + getHeaderCount()) {
                return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_FIRST));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onBindViewHolder(holder, position - getHeaderCount());
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** Holder of a header or of the footer: one view that is never rebound. */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            if (itemView.getParent() != null) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
    }
}
