// Stand-in for the unserved VerticalSlideView: a WebView that lets its VerticalSlide take the drag at its top and bottom.
package com.lzy.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

public class VerticalWebView extends WebView {
    private float lastY;

    public VerticalWebView(Context context) {
        super(context);
    }

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastY = claimDrag(this, ev, lastY);
        return super.dispatchTouchEvent(ev);
    }

    /** Keeps the drag while view can scroll that way, and leaves it to the parents at its edge. Returns the new last y. */
    static float claimDrag(View view, MotionEvent ev, float lastY) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return ev.getRawY();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - lastY;
            boolean canScroll = dy < 0 ? view.canScrollVertically(1) : dy > 0 ? view.canScrollVertically(-1) : true;
            parent.requestDisallowInterceptTouchEvent(canScroll);
        }
        return ev.getRawY();
    }
}
