// Stand-in for the unserved VerticalSlideView: two stacked pages; dragging up past the end of the first shows the second, dragging down at the top of the second goes back.
package com.lzy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class VerticalSlide extends ViewGroup {

    public interface OnShowNextPageListener {
        void onShowNextPage();

        void onShowFirstPage();
    }

    private final int touchSlop;
    private final int dragDistance;
    private OnShowNextPageListener listener;
    private int page;
    private float offset, downY, lastY;
    private boolean dragging;

    public VerticalSlide(Context context) {
        this(context, null);
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        }
        moveTo(page == 0 ? 0 : -h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
        }
        return dragging;
    }

    /** Starts a drag when the finger has moved past the slop off the open page's far edge. */
    private void startDrag(float y) {
        float dy = y - downY;
        View current = getChildAt(page);
        if (dragging || getChildCount() < 2 || current == null) {
            return;
        }
        if ((page == 0 && dy < -touchSlop && !current.canScrollVertically(1))
                || (page == 1 && dy > touchSlop && !current.canScrollVertically(-1))) {
            dragging = true;
            lastY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY());
                } else {
                    float next = offset + (ev.getY() - lastY);
                    moveTo(Math.max(-h, Math.min(0, next)));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int target = page;
                    if (page == 0 && -offset > dragDistance) {
                        target = 1;
                    } else if (page == 1 && offset + h > dragDistance) {
                        target = 0;
                    }
                    slideTo(target);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void slideTo(final int target) {
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target == 0 ? 0 : -getHeight());
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        if (target != page) {
            page = target;
            if (listener != null) {
                if (target == 1) {
                    listener.onShowNextPage();
                } else {
                    listener.onShowFirstPage();
                }
            }
        }
    }

    private void moveTo(float to) {
        offset = to;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(to);
        }
    }
}
