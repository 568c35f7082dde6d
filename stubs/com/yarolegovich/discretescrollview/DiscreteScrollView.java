// Stand-in for the unserved DiscreteScrollView 1.4.x: a horizontal RecyclerView that snaps one item to the centre and reports item changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final LinearLayoutManager layoutManager;
    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private DiscreteScrollItemTransformer transformer;
    private int transitionTime = 150;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal here; the library's own layout manager also takes a vertical
        // orientation.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            private int lastState = SCROLL_STATE_IDLE;

            @Override
            @SuppressWarnings("unchecked")
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (lastState == SCROLL_STATE_IDLE && newState != SCROLL_STATE_IDLE) {
                    ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
                    if (holder != null) {
                        for (ScrollStateChangeListener l : scrollStateListeners) {
                            l.onScrollStart(holder, currentPosition);
                        }
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    settle();
                }
                lastState = newState;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
                View current = layoutManager.findViewByPosition(currentPosition);
                if (current == null || current.getWidth() == 0 || dx == 0) {
                    return;
                }
                float scrollPosition = Math.max(-1, Math.min(1, -offsetFromCenter(current)));
                int last = getAdapter() == null ? 0 : getAdapter().getItemCount() - 1;
                int newPosition = Math.max(0, Math.min(last, currentPosition + (scrollPosition > 0 ? 1 : -1)));
                for (ScrollStateChangeListener l : scrollStateListeners) {
                    l.onScroll(scrollPosition, currentPosition, newPosition,
                            findViewHolderForAdapterPosition(currentPosition), findViewHolderForAdapterPosition(newPosition));
                }
            }
        });
    }

    /** Item centre minus view centre, in item widths. */
    private float offsetFromCenter(View child) {
        float parentCenter = getWidth() / 2f;
        float childCenter = (child.getLeft() + child.getRight()) / 2f;
        return (childCenter - parentCenter) / child.getWidth();
    }

    private void transformItems() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() > 0) {
                transformer.transformItem(child, offsetFromCenter(child));
            }
        }
    }

    /** Reports the item the scroll came to rest on. */
    @SuppressWarnings("unchecked")
    private void settle() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        ViewHolder holder = getChildViewHolder(snapView);
        for (ScrollStateChangeListener l : scrollStateListeners) {
            l.onScrollEnd(holder, position);
        }
        if (position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener l : itemChangedListeners) {
                l.onCurrentItemChanged(holder, position);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
                return;
            }
        }
        transformItems();
        if (currentPosition == NO_POSITION && getChildCount() > 0 && getScrollState() == SCROLL_STATE_IDLE) {
            post(new Runnable() {
                @Override
                public void run() {
                    settle();
                }
            });
        }
    }

    /** Centres the item at position. */
    @Override
    public void scrollToPosition(final int position) {
        super.scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                View target = layoutManager.findViewByPosition(position);
                if (target != null) {
                    int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, target);
                    if (distance != null) {
                        scrollBy(distance[0], distance[1]);
                    }
                    transformItems();
                    settle();
                }
            }
        });
    }

    /** true: a fling can pass several items; false: a fling moves one item. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() {
            @Override
            protected LinearSmoothScroller createSnapScroller(LayoutManager lm) {
                return snapScroller(this);
            }
        } : new PagerSnapHelper() {
            @Override
            protected LinearSmoothScroller createSnapScroller(LayoutManager lm) {
                return snapScroller(this);
            }
        };
        snapHelper.attachToRecyclerView(this);
    }

    private LinearSmoothScroller snapScroller(final SnapHelper helper) {
        return new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View targetView, State state, Action action) {
                int[] distance = helper.calculateDistanceToFinalSnap(layoutManager, targetView);
                if (distance != null) {
                    action.update(distance[0], distance[1], transitionTime, new DecelerateInterpolator());
                }
            }
        };
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTime = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }
}
