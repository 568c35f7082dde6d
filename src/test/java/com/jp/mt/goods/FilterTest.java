/*
 * Checks that the main screen's drawer, which holds the category tree, opens on a drag from the
 * left edge and closes when a tree node is tapped. The swipe is built by hand from one down event,
 * ten moves and one up event. frames() then advances the main looper and the drawer's scrolling so
 * the slide can complete.
 */
package com.jp.mt.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.jp.mt.R;
import com.jp.mt.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** J-22: the category tree in the main screen's drawer. */
public class FilterTest extends GoodsTestCase {

    /** The drawer slides on each frame drawn; Robolectric draws none, so the frames are run here. */
    private static void frames(DrawerLayout drawer) {
        // Twenty steps of 50 ms give the slide one second of clock time, and computeScroll moves
        // the drawer once per step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test public void aSwipeFromTheEdgeShowsTheCategoryTreeAndATapOnANodeClosesIt() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View panel = main.findViewById(R.id.fl_filter);
        settle();
        // The tree is not shown while the drawer is closed.
        assertFalse(shows(panel, "茶饮"));
        long t = SystemClock.uptimeMillis();
        // An x of 1 puts the touch on the left edge, where the drawer catches drags.
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // x runs 26, 51 … 251 in 10 ms steps, a 250 px drag to the right at y 200.
            drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 1 + i * 25, 200, 0));
        }
        drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 251, 200, 0));
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        waitFor(() -> shows(panel, "服饰") && shows(panel, "茶饮"));
        // Tapping a node should close the drawer, which is checked after the slide runs again.
        tap(panel, "茶饮");
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }
}
